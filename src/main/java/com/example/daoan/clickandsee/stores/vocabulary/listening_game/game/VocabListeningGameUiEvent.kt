/*
 * Defines the listening game's screen actions. The object cases carry no data, while SubmitAnswer
 * and TextChange carry the typed string.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.game

sealed class VocabListeningGameUiEvent {

    object Initialize: VocabListeningGameUiEvent()

    object StartGame: VocabListeningGameUiEvent()

    data class SubmitAnswer(val answer: String): VocabListeningGameUiEvent()

    data class TextChange(val text: String): VocabListeningGameUiEvent()

    object DoNotKnow: VocabListeningGameUiEvent()

    object Ignore: VocabListeningGameUiEvent()
}
