/*
 * Binds flash card game state to a screen with two card layouts: one shows the phrase first and
 * reveals the meaning and image, the other shows the meaning first and reveals the phrase. The
 * constructor sends taps from both layouts to the interactor. onUpdateView sets text and
 * visibility, and loads the card image on an IO thread. onAutoPlay speaks or silences the phrase,
 * and onDestroyView cancels image loads and stops speech.
 */
package com.example.daoan.clickandsee.ui.vocabulary.flash_cards.presenter.impl

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameViewModel
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.interactor.FlashCardsGameContentInteractor
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.presenter.FlashCardsGameContentPresenter
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface
import com.example.daoan.clickandsee.databinding.FragmentFlashCardsGameBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class FlashCardsGameContentPresenterImpl(
    private val context: Context,
    private val binding: FragmentFlashCardsGameBinding,
    private val interactor: FlashCardsGameContentInteractor,
    private val selectionTextListener: SelectionTextViewInterface,
    private val vocabularyRepository: VocabularyRepository,
    private val textToSpeechService: TextToSpeechService
) : FlashCardsGameContentPresenter {

    /**
     * Cleared in onDestroyView together with speech and image work.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds at most one image load at a time. Each new load clears it first, so a bitmap for an
     * earlier card cannot land on the current one.
     */
    private val imageDisposable = CompositeDisposable()

    /**
     * Both layouts get the same selection listener and show-answer action, so the interactor need
     * not know which layout is visible. Remember and forget sit on the shared bottom bar.
     */
    init {
        binding.game01.phrase.setListener(selectionTextListener)
        binding.game01.example.setListener(selectionTextListener)

        binding.game02.phrase.setListener(selectionTextListener)
        binding.game02.example.setListener(selectionTextListener)

        binding.game01.showAnswerBtn.setOnClickListener {
            interactor.onTappedShowAnswerButton()
        }
        binding.game02.showAnswerBtn.setOnClickListener {
            interactor.onTappedShowAnswerButton()
        }

        binding.rememberBtn.setOnClickListener {
            interactor.onTappedRememberButton()
        }
        binding.forgetBtn.setOnClickListener {
            interactor.onTappedForgetButton()
        }
    }

    /**
     * Clearing image subscriptions first keeps a pending bitmap callback from writing into a
     * binding whose view is gone.
     */
    override fun onDestroyView() {
        imageDisposable.clear()
        textToSpeechService.stop()
        compositeDisposable.clear()
    }

    override fun onAutoPlay(model: FlashCardsGameViewModel) {
        // Speech runs only while auto-play is on, the game is in progress and the answer is still
        // hidden. Any other state silences it, so revealing the answer cuts the phrase off.
        if (
            model.autoPlay &&
            model.status == BaseVocabGameStatus.InGame &&
            !model.showedAnswer
        ) {
            val vocabulary = model.vocabulary
            // A missing vocabulary or phrase speaks nothing, but it also leaves any speech already
            // playing running.
            vocabulary?.phrase?.let {
                textToSpeechService.speak(it)
            }
        } else {
            textToSpeechService.stop()
        }
    }

    override fun onUpdateView(model: FlashCardsGameViewModel) {
        // Outside InGame, both cards and the bottom bar are hidden, and no text or image work is
        // done.
        if (model.status != BaseVocabGameStatus.InGame) {
            binding.game01.root.visibility = View.GONE
            binding.game02.root.visibility = View.GONE

            binding.bottomBar.visibility = View.GONE
            return
        }

        // game01 is the phrase-first layout and game02 the meaning-first one. Only the one that
        // matches showPhraseFirst is made visible here.
        if (model.showPhraseFirst) {
            binding.game01.root.visibility = View.VISIBLE
        } else {
            binding.game02.root.visibility = View.VISIBLE
        }

        // All four fields are filled even while some are hidden, so revealing the answer needs
        // only a visibility change.
        if (model.showPhraseFirst) {
            model.vocabulary.let {
                binding.game01.phrase.setSpannable(SpannableString(it?.phrase))
                binding.game01.phraseType.text = it?.phraseType
                binding.game01.example.setSpannable(SpannableString(it?.example))
                binding.game01.meaning.text = it?.meaning
            }
        } else {
            model.vocabulary.let {
                binding.game02.phrase.setSpannable(SpannableString(it?.phrase))
                binding.game02.phraseType.text = it?.phraseType
                binding.game02.example.setSpannable(SpannableString(it?.example))
                binding.game02.meaning.text = it?.meaning
            }
        }

        // Revealing shows what the active layout hid (meaning and image, or phrase, type and
        // example) plus the bottom bar. Hiding reverses this.
        if (model.showedAnswer) {
            if (model.showPhraseFirst) {
                binding.game01.meaning.visibility = View.VISIBLE
                binding.game01.image.visibility = View.VISIBLE
            } else {
                binding.game02.phrase.visibility = View.VISIBLE
                binding.game02.phraseType.visibility = View.VISIBLE
                binding.game02.example.visibility = View.VISIBLE
            }
            binding.bottomBar.visibility = View.VISIBLE
        } else {
            if (model.showPhraseFirst) {
                binding.game01.meaning.visibility = View.GONE
                binding.game01.image.visibility = View.GONE
            } else {
                binding.game02.phrase.visibility = View.GONE
                binding.game02.phraseType.visibility = View.GONE
                binding.game02.example.visibility = View.GONE
            }
            binding.bottomBar.visibility = View.GONE
        }

        val vocabulary = model.vocabulary

        if (vocabulary != null && vocabulary.attachedImage) {
            // The image is loaded once visible: with the answer in phrase-first mode, always in meaning-first mode
            if ((model.showedAnswer && model.showPhraseFirst) || !model.showPhraseFirst) {
                // Cancels any earlier load before starting, so rapid updates leave only the latest
                // request live.
                imageDisposable.clear()
                imageDisposable.add(
                    Observable
                        .just(vocabulary)
                        .observeOn(Schedulers.io())
                        .map {
                            vocabularyRepository.getImageBitmap(it.id)
                        }.observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The shorter screen side keeps the width valid in either orientation.
                            // Example: on a 1080x1920 screen where dpToPx gives 1000 for 500 and
                            // 80 for 40, the width is min(1080, 1000) - 80 = 920.
                            val displayMaxWidth = Math.min(
                                context.resources.displayMetrics.widthPixels,
                                context.resources.displayMetrics.heightPixels
                            )
                            val imageMaxWidth =
                                Math.min(displayMaxWidth, dpToPx(context, 500f)) - dpToPx(context, 40f)
                            val imageWidth = imageMaxWidth
                            // The height keeps the stored aspect ratio: a 400x300 image at width
                            // 920 gets a height of 920*300/400 = 690.
                            val imageHeight =
                                imageWidth * vocabulary.imageHeight / vocabulary.imageWidth
                            if (model.showPhraseFirst) {
                                binding.game01.image.also {
                                    it.layoutParams.width = imageWidth
                                    it.layoutParams.height = imageHeight.toInt()
                                }
                                binding.game01.image.setImageBitmap(it)
                            } else {
                                binding.game02.image.also {
                                    it.layoutParams.width = imageWidth
                                    it.layoutParams.height = imageHeight.toInt()
                                }
                                binding.game02.image.setImageBitmap(it)
                            }

                        }, {
                            // A failed or missing image leaves the card without a picture.
                        })
                )
            }
        } else {
            // Without an image, both views are blanked so the previous card's picture does not
            // remain.
            imageDisposable.clear()
            binding.game01.image.setImageBitmap(null)
            binding.game02.image.setImageBitmap(null)
        }
    }
}
