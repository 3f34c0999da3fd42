/*
 * Renders the speaking-game screen from a view model and turns taps into interactor calls. Click
 * listeners are wired once in the constructor. Each onUpdateView call caches the latest model,
 * which those listeners read to choose between start and stop actions, and then recomputes every
 * widget from it. Widgets are updated only while the status is InGame, and phrase speech is
 * stopped on every update and on teardown.
 */
package com.example.daoan.clickandsee.ui.vocabulary.speaking_game.presenter.impl

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.databinding.VocabSpeakingGame01Binding
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.RecognitionState
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameViewModel
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.interactor.VocabSpeakingGame01Interactor
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.presenter.VocabSpeakingGame01Presenter
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface

class VocabSpeakingGame01PresenterImpl(
    private val view: VocabSpeakingGame01Binding,
    private val context: Context,
    private val interactor: VocabSpeakingGame01Interactor,
    private val listener: SelectionTextViewInterface,
    private val textToSpeechService: TextToSpeechService
) : VocabSpeakingGame01Presenter {

    /**
     * Last model passed to onUpdateView. It is null until the first update, so early taps see no
     * recording or playing flag and take the start branches.
     */
    private var model: VocabSpeakingGameViewModel? = null

    init {
        view.run {
            // click listeners

            speakerBtn.setOnClickListener {
                // Stops any speech in progress before speaking the phrase again. Nothing happens
                // while the model, vocabulary or phrase is null.
                model?.vocabulary?.phrase?.let {
                    textToSpeechService.stop()
                    textToSpeechService.speak(it)
                }
            }

            recordButton.setOnClickListener {
                // Toggles by the cached flag: a recording in progress is stopped, otherwise one is
                // started, including when no model has arrived yet.
                if (model?.isRecording == true) {
                    interactor.onStopRecord()
                } else {
                    interactor.onStartRecord()
                }
            }

            playButton.setOnClickListener {
                // Same toggle for playback, driven by the cached isPlaying flag.
                if (model?.isPlaying == true) {
                    interactor.onStopAudio()
                } else {
                    interactor.onPlayAudio()
                }
            }

            ignoreBtn.setOnClickListener {
                interactor.onTappedIgnore()
            }

            correctAnswerBtn.setOnClickListener {
                interactor.onTappedContinue()
            }
        }
    }

    override fun onDestroyView() {
        // Cuts off any phrase still being spoken when the view goes away.
        textToSpeechService.stop()
    }

    override fun onUpdateView(model: VocabSpeakingGameViewModel) {
        // Cached first so that the click listeners act on this state from now on.
        this.model = model
        // Every state change interrupts phrase speech; for example, starting a recording silences
        // the speaker.
        textToSpeechService.stop()

        // The root is visible only when this when yields true (InGame). For any other status it
        // yields false, and no widget below is touched.
        view.root.isVisible = when (model.status) {
            BaseVocabGameStatus.InGame -> {

                view.run {
                    // buttons

                    correctAnswerBtn.isVisible = false
                    ignoreBtn.isVisible = false
                    scoreText.isVisible = false

                    // The first matching branch wins, so isRecording outranks isPlaying when both
                    // are set: active red stop, then disabled grey mic, then idle blue mic.
                    when {
                        model.isRecording -> {
                            recordButton.isClickable = true
                            recordButton.text = "Dừng"
                            recordButton.setTextColor(ContextCompat.getColor(context, R.color.red))
                            recordButton.setIconTintResource(R.color.red)
                            recordButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_stop)
                        }
                        model.isPlaying -> {
                            recordButton.isClickable = false
                            recordButton.text = "Ghi âm"
                            recordButton.setTextColor(ContextCompat.getColor(context, R.color.greyE))
                            recordButton.setIconTintResource(R.color.greyE)
                            recordButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_mic_black_24dp)
                        }
                        else -> {
                            recordButton.isClickable = true
                            recordButton.text = "Ghi âm"
                            recordButton.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            recordButton.setIconTintResource(R.color.blue)
                            recordButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_mic_black_24dp)
                        }
                    }

                    // Phrase
                    phrase.setSpannable(SpannableString(model.vocabulary?.phrase))
                    phrase.setListener(listener)

                    // Record
                    when (model.recognizedState) {
                        // No attempt yet: both the status line and the recognized text are hidden.
                        RecognitionState.None -> {
                            recordStatus.isVisible = false
                            recognizedText.isVisible = false
                        }
                        // This state and the next two only set and show a status message;
                        // recognizedText keeps whatever visibility an earlier update left.
                        RecognitionState.Recognizing -> {
                            recordStatus.text = context.getString(R.string.speech_recognition)
                            recordStatus.isVisible = true
                        }
                        RecognitionState.NoInternet -> {
                            recordStatus.text = context.getString(R.string.connect_error)
                            recordStatus.isVisible = true
                        }
                        RecognitionState.UnableRecognize -> {
                            recordStatus.text = context.getString(R.string.speak_louder)
                            recordStatus.isVisible = true
                        }
                        is RecognitionState.RecognizedText -> {
                            // A finished recognition replaces the status line with the recognized
                            // words and a score.
                            recordStatus.isVisible = false
                            recognizedText.isVisible = true
                            // The cast holds because this branch runs only when the state is
                            // RecognizedText; the same cast is repeated for the score below.
                            recognizedText.text = (model.recognizedState as RecognitionState.RecognizedText).data

                            scoreText.isVisible = true
                            // Builds a two-part label: the prefix in greyJ, then the score digits.
                            // For example, score 75 gives "75" spanning 0 to 2 in green, and score
                            // 0 gives "0" in red.
                            scoreText.text = SpannableStringBuilder()
                                .append(SpannableString("Điểm: ").apply {
                                    setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.greyJ)),
                                        0,
                                        "Điểm: ".length,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                })
                                .append(SpannableString((model.recognizedState as RecognitionState.RecognizedText).score.toString()).apply {
                                    setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(context,
                                            if ((model.recognizedState as RecognitionState.RecognizedText).score == 0) R.color.red else R.color.green
                                        )),
                                        0,
                                        (model.recognizedState as RecognitionState.RecognizedText).score.toString().length,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                })
                        }
                    }

                    // Play Button
                    if (model.recognizedState == RecognitionState.None ||
                        model.recognizedState == RecognitionState.Recognizing
                    ) {
                        // With no result yet (None) or one still pending (Recognizing), the play
                        // button is greyed out and not clickable.
                        playButton.isClickable = false
                        playButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_play)
                        playButton.setTextColor(ContextCompat.getColor(context, R.color.greyE))
                        playButton.setIconTintResource(R.color.greyE)
                        playButton.text = "Nghe"
                    } else {
                        // Any other state, including NoInternet and UnableRecognize, enables
                        // playback. It shows a red stop while playing and a green play otherwise.
                        playButton.isClickable = true
                        if (model.isPlaying) {
                            playButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_stop)
                            playButton.setTextColor(ContextCompat.getColor(context, R.color.red))
                            playButton.setIconTintResource(R.color.red)
                            playButton.text = "Dừng"
                        } else {
                            playButton.icon = ContextCompat.getDrawable(context, R.drawable.ic_play)
                            playButton.setTextColor(ContextCompat.getColor(context, R.color.green))
                            playButton.setIconTintResource(R.color.green)
                            playButton.text = "Nghe"
                        }
                    }

                    // Recording
                    if (model.isRecording) {
                        // Because this runs after the recognition branch, a recording in progress
                        // overwrites any status message set above and hides the previous
                        // recognized text.
                        recordStatus.text = "Đang ghi âm ..."
                        recordStatus.isVisible = true
                        recognizedText.isVisible = false
                    }

                    // Answer
                    if (model.recognizedState == RecognitionState.None ||
                        model.recognizedState == RecognitionState.Recognizing
                    ) {
                        ignoreBtn.isVisible = false
                        correctAnswerBtn.isVisible = false
                    } else {
                        // Continue appears for every settled state, including the error states
                        // that carry no score.
                        correctAnswerBtn.isVisible = true

                        // Ignore is hidden only for a score of exactly 100. A lower score, or an
                        // error state where as? yields null, shows it; for example, score 80 shows
                        // both buttons.
                        if ((model.recognizedState as? RecognitionState.RecognizedText)?.score == 100) {
                            ignoreBtn.isVisible = false
                        } else {
                            ignoreBtn.isVisible = true
                        }
                    }
                }

                // Signals InGame to the enclosing when, which makes the root visible.
                true
            }
            else -> {
                false
            }
        }
    }
}
