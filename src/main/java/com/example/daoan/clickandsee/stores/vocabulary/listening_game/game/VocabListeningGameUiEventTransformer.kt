/*
 * Turns each listening game screen event into the feature wish of the same name. SubmitAnswer
 * passes its answer string through unchanged, and TextChange does the same with its text.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.game

class VocabListeningGameUiEventTransformer : (VocabListeningGameUiEvent) -> VocabListeningGameFeature.Wish {

    override fun invoke(event: VocabListeningGameUiEvent): VocabListeningGameFeature.Wish {
        // The when covers every case of the sealed class with no else branch, so adding an event
        // subtype breaks compilation until it is mapped here.
        return when (event) {
            VocabListeningGameUiEvent.Initialize -> VocabListeningGameFeature.Wish.Initialize
            VocabListeningGameUiEvent.StartGame -> VocabListeningGameFeature.Wish.StartGame
            is VocabListeningGameUiEvent.SubmitAnswer -> VocabListeningGameFeature.Wish.SubmitAnswer(event.answer)
            is VocabListeningGameUiEvent.TextChange -> VocabListeningGameFeature.Wish.TextChange(event.text)
            VocabListeningGameUiEvent.DoNotKnow -> VocabListeningGameFeature.Wish.DoNotKnow
            VocabListeningGameUiEvent.Ignore -> VocabListeningGameFeature.Wish.Ignore
        }
    }
}
