/*
 * Drives the offline listening game view: each view model update shows or hides the answer rows
 * and, unless the answer was correct, reads the current phrase aloud through the text-to-speech
 * service. The phrase from the latest in-game update is kept in a field so the speaker button can
 * replay it. Every playback stops any speech already running first.
 */
package com.example.daoan.clickandsee.ui.vocabulary.listening_game.presenter.impl

import android.text.SpannableString
import android.view.View

import com.example.daoan.clickandsee.databinding.VocabListeningGameOfflineBinding
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameViewModel
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.presenter.VocabListeningGameOfflinePresenter
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface

class VocabListeningGameOfflinePresenterImpl(
    private val view: VocabListeningGameOfflineBinding,
    private val selectionTextViewListener: SelectionTextViewInterface,
    private val textToSpeechService: TextToSpeechService
) : VocabListeningGameOfflinePresenter {

    /**
     * Last phrase seen in an in-game update, and null until then, in which case speak() plays
     * nothing. Updates outside the game leave it unchanged.
     */
    private var phrase: String? = null

    init {
        // Registered once at construction; taps before any in-game update find phrase null and
        // play nothing.
        view.speakerBtn.setOnClickListener { speak() }
    }

    /**
     * Stops any speech still playing so it does not outlive the view.
     */
    override fun onDestroyView() {
        textToSpeechService.stop()
    }

    private fun speak() {
        // Stopping first cuts off any phrase already playing before the new one starts.
        textToSpeechService.stop()
        phrase?.let {
            textToSpeechService.speak(it)
        }
    }

    override fun onUpdateView(model: VocabListeningGameViewModel) {
        // Outside InGame the whole view is hidden and nothing else is touched, including phrase.
        if (model.status != BaseVocabGameStatus.InGame) {
            view.root.visibility = View.GONE
            return
        }
        phrase = model.vocabulary?.phrase
        // Both answer rows are hidden on every update and shown again below according to status,
        // so no row from an earlier round stays visible.
        view.yourAnswerLabel.visibility = View.GONE
        view.yourAnswer.visibility = View.GONE
        view.yourAnswer.setListener(selectionTextViewListener)

        view.correctAnswerLabel.visibility = View.GONE
        view.correctAnswer.visibility = View.GONE
        view.correctAnswer.setListener(selectionTextViewListener)
        // CorrectAnswer and DoNotKnow show only the correct phrase, IncorrectAnswer also shows the
        // user's answer, and any other status leaves both rows hidden.
        when (model.inGameStatus) {
            is BaseVocabInGameStatus.CorrectAnswer -> showCorrectAnswer(model)
            BaseVocabInGameStatus.DoNotKnow -> showCorrectAnswer(model)
            is BaseVocabInGameStatus.IncorrectAnswer -> {
                // Shows the text the user entered, before the correct phrase is added below it.
                view.yourAnswer.setSpannable(
                    SpannableString(
                    (model.inGameStatus as BaseVocabInGameStatus.IncorrectAnswer).yourAnswer
                )
                )
                view.yourAnswerLabel.visibility = View.VISIBLE
                view.yourAnswer.visibility = View.VISIBLE
                showCorrectAnswer(model)
            }
            else -> {

            }
        }
        // Made visible only after the rows are set, for any in-game status.
        view.root.visibility = View.VISIBLE
        // Play the phrase unless the answer was correct
        if (model.inGameStatus !is BaseVocabInGameStatus.CorrectAnswer) {
            // For example, an IncorrectAnswer or DoNotKnow update plays the phrase, and each such
            // update stops and plays it again.
            speak()
        }

    }

    /**
     * Fills the correct-answer row with the vocabulary phrase and shows its label and text. It is
     * shared by the three answer statuses.
     */
    private fun showCorrectAnswer(model: VocabListeningGameViewModel) {
        view.correctAnswer.setSpannable(
            SpannableString(
            model.vocabulary?.phrase
        )
        )
        view.correctAnswerLabel.visibility = View.VISIBLE
        view.correctAnswer.visibility = View.VISIBLE
    }

}
