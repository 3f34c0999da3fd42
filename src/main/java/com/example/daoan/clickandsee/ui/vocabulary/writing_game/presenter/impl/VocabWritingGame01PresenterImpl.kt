/*
 * Renders one writing-game question onto a view binding from a view model. Outside the in-game
 * status it hides the whole screen. Otherwise it sets the guide and question by game type, loads
 * an optional image off the main thread, hides every hint and answer widget, and then reveals only
 * those the in-game status calls for. The composite disposable is the one piece of shared state:
 * it is cleared on every update and in onDestroyView, so a stale image load cannot write into the
 * view.
 */
package com.example.daoan.clickandsee.ui.vocabulary.writing_game.presenter.impl

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.databinding.VocabWritingGame01Binding
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameType
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameViewModel
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.presenter.VocabWritingGame01Presenter
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.scrollToBottom
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VocabWritingGame01PresenterImpl(
    private val view: VocabWritingGame01Binding,
    private val context: Context,
    private val textSelectionListener: SelectionTextViewInterface,
    private val vocabularyRepository: VocabularyRepository
) : VocabWritingGame01Presenter {
    /**
     * Holds at most one image load at a time, because it is cleared before each new subscription
     * is added.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onDestroyView() {
        compositeDisposable.clear()
    }

    override fun updateView(model: VocabWritingGameViewModel) {
        // Returns early with only the root hidden; the child views keep their previous content.
        if (model.status != BaseVocabGameStatus.InGame) {
            view.root.visibility = View.GONE
            return
        }

        when (model.gameType) {
            VocabWritingGameType.FillInTheBlank -> {
                with(view.guide) {
                    text = "Điền từ còn thiếu / trả lời câu hỏi vào ô đáp án"
                    visibility = View.VISIBLE
                }

                view.question.text = model.vocabulary?.question
            }
            VocabWritingGameType.SeeMeaningAndWriting -> {
                view.guide.visibility = View.GONE

                view.question.text = model.vocabulary?.meaning
            }
        }

        // Cancels the previous question's image load so a late bitmap cannot overwrite the current
        // one.
        compositeDisposable.clear()
        if (model.vocabulary != null && model.vocabulary.attachedImage) {
            // Moves getImageBitmap onto the io scheduler and delivers the result on the main
            // thread. A load error hides the image instead of showing a stale one.
            compositeDisposable.add(Observable.just(Unit)
                .observeOn(Schedulers.io())
                .map { vocabularyRepository.getImageBitmap(model.vocabulary.id) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Fit the image to the smaller screen side, capped at 500dp, minus a 40dp margin
                    val screenWidth = kotlin.math.min(
                        context.resources.displayMetrics.widthPixels,
                        context.resources.displayMetrics.heightPixels
                    )
                    // For example, if dpToPx(500f) returns 1500 and dpToPx(40f) returns 120, a
                    // 1080×2340 px screen gives min(1080, 1500) = 1080, so the image width is 960.
                    val maxImageWidth = kotlin.math.min(screenWidth, context.dpToPx(500f))
                    val imageWidth = maxImageWidth - context.dpToPx(40f)
                    // Keeps the stored aspect ratio, multiplying before dividing. With a stored
                    // size of 800×600 and a width of 960, this gives 960 * 600 / 800 = 720.
                    val imageHeight = (imageWidth * model.vocabulary.imageHeight / model.vocabulary.imageWidth).toInt()

                    view.image.layoutParams.width = imageWidth
                    view.image.layoutParams.height = imageHeight

                    view.image.setImageBitmap(it)
                    view.image.visibility = View.VISIBLE
                }, {
                    view.image.setImageBitmap(null)
                    view.image.visibility = View.GONE
                }))
        } else {
            view.image.setImageBitmap(null)
            view.image.visibility = View.GONE
        }

        // Every hint and answer widget starts hidden on each update, so nothing left over from an
        // earlier status stays on screen. The when block below reveals only what the current
        // status needs.
        view.hintLabel.visibility = View.GONE
        view.hintText.visibility = View.GONE

        view.correctAnswer.visibility = View.GONE
        view.correctAnswer.setListener(textSelectionListener)
        view.correctAnswerLabel.visibility = View.GONE

        view.yourAnswer.visibility = View.GONE
        view.yourAnswer.setListener(textSelectionListener)
        view.yourAnswerLabel.visibility = View.GONE

        // A fresh question (None) scrolls back to the top. Every other status reveals content
        // below the question and scrolls down to it.
        when (model.inGameStatus) {
            BaseVocabInGameStatus.None -> {
                view.scrollView.scrollTo(0, 0)
            }
            BaseVocabInGameStatus.DoNotKnow -> {
                showAnswer(model.vocabulary, model.gameType)
                scrollToBottom()
            }
            is BaseVocabInGameStatus.Hint -> {
                view.hintText.text = model.inGameStatus.hintText
                view.hintLabel.visibility = View.VISIBLE
                view.hintText.visibility = View.VISIBLE
                scrollToBottom()
            }
            is BaseVocabInGameStatus.IncorrectAnswer -> {
                // A wrong answer shows what the user typed, followed by the correct answer.
                view.yourAnswer.setSpannable(SpannableString(model.inGameStatus.yourAnswer))
                view.yourAnswerLabel.visibility = View.VISIBLE
                view.yourAnswer.visibility = View.VISIBLE
                showAnswer(model.vocabulary, model.gameType)
                scrollToBottom()
            }
            BaseVocabInGameStatus.CorrectAnswer -> {
                showAnswer(model.vocabulary, model.gameType)
                scrollToBottom()
            }
        }

        // The root is shown only after all child views are updated.
        view.root.visibility = View.VISIBLE
    }

    private fun scrollToBottom() {
        view.scrollView.scrollToBottom()
    }

    /**
     * Picks the text the question left out. FillInTheBlank shows the question, so the answer is
     * revealed. SeeMeaningAndWriting shows the meaning, so the phrase is revealed.
     */
    private fun showAnswer(vocab: Vocabulary?, gameType: VocabWritingGameType) {
        val answer = when (gameType) {
            VocabWritingGameType.FillInTheBlank -> {
                vocab?.answer
            }
            VocabWritingGameType.SeeMeaningAndWriting -> {
                vocab?.phrase
            }
        }

        view.correctAnswer.setSpannable(SpannableString(answer))
        view.correctAnswerLabel.visibility = View.VISIBLE
        view.correctAnswer.visibility = View.VISIBLE
    }
}
