/*
 * Translates each UI event into the feature wish of the same name.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

/**
 * A plain function type, so an instance can be passed wherever an event-to-wish function is
 * expected.
 */
class VocabSpeakingGameUiEventTransformer : (VocabSpeakingGameUiEvent) -> VocabSpeakingGameFeature.Wish {

    /**
     * The when covers every subclass of the sealed event class, so adding an event without a
     * branch here fails to compile.
     */
    override operator fun invoke(event: VocabSpeakingGameUiEvent): VocabSpeakingGameFeature.Wish =
        when (event) {
            is VocabSpeakingGameUiEvent.Initialize -> VocabSpeakingGameFeature.Wish.Initialize
            is VocabSpeakingGameUiEvent.StartGame -> VocabSpeakingGameFeature.Wish.StartGame
            is VocabSpeakingGameUiEvent.StartRecord -> VocabSpeakingGameFeature.Wish.StartRecord
            is VocabSpeakingGameUiEvent.StopRecord -> VocabSpeakingGameFeature.Wish.StopRecord
            is VocabSpeakingGameUiEvent.PlayAudio -> VocabSpeakingGameFeature.Wish.PlayAudio
            is VocabSpeakingGameUiEvent.StopPlay -> VocabSpeakingGameFeature.Wish.StopPlay
            is VocabSpeakingGameUiEvent.Ignore -> VocabSpeakingGameFeature.Wish.Ignore
            is VocabSpeakingGameUiEvent.Continue -> VocabSpeakingGameFeature.Wish.Continue
        }

}
