/*
 * Declares the actions the writing game screen can emit. Each one is converted one-to-one into a
 * feature wish.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.game

sealed class VocabWritingGameUiEvent {
    object Initialize: VocabWritingGameUiEvent()
    object StartGame: VocabWritingGameUiEvent()
    data class SubmitAnswer(val answer: String): VocabWritingGameUiEvent()
    /**
     * Carries the input as it is typed, separately from the final answer sent by SubmitAnswer.
     */
    data class TextChange(val text: String): VocabWritingGameUiEvent()
    object DoNotKnow: VocabWritingGameUiEvent()
    object Ignore: VocabWritingGameUiEvent()
    object Hint: VocabWritingGameUiEvent()
}
