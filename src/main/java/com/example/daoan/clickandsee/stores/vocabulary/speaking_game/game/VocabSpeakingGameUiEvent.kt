package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

/**
 * Sealed so the when in VocabSpeakingGameUiEventTransformer stays exhaustive. A new subclass needs
 * a matching branch there, or that file will not compile.
 */
sealed class VocabSpeakingGameUiEvent {

    /**
     * [VocabSpeakingGameUiEvent] to initialize the game
     */
    object Initialize : VocabSpeakingGameUiEvent()

    /**
     * [VocabSpeakingGameUiEvent] to start a new game
     */
    object StartGame : VocabSpeakingGameUiEvent()

    /**
     * [VocabSpeakingGameUiEvent] to start recording the user's speech
     */
    object StartRecord : VocabSpeakingGameUiEvent()

    /**
     * [VocabSpeakingGameUiEvent] to stop recording the user's speech
     */
    object StopRecord : VocabSpeakingGameUiEvent()

    /**
     * [VocabSpeakingGameUiEvent] to play given audio
     */
    object PlayAudio : VocabSpeakingGameUiEvent()

    /**
     * [VocabSpeakingGameUiEvent] to stop play given audio
     */
    object StopPlay : VocabSpeakingGameUiEvent()

    /**
     * [VocabSpeakingGameUiEvent] to ignore given vocabulary
     */
    object Ignore : VocabSpeakingGameUiEvent()

    /**
     * [VocabSpeakingGameUiEvent] to jump to next vocabulary
     */
    object Continue : VocabSpeakingGameUiEvent()

}
