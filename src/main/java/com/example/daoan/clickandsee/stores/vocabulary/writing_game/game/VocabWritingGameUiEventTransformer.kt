/*
 * Converts writing game UI events into the matching feature wishes, one for one. Where an event
 * carries data, the answer or typed text is copied.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.game

class VocabWritingGameUiEventTransformer: (VocabWritingGameUiEvent) -> VocabWritingGameFeature.Wish {
    override fun invoke(event: VocabWritingGameUiEvent): VocabWritingGameFeature.Wish {
        // The when is exhaustive over the sealed event class, so adding an event subtype stops
        // compilation until it is mapped here. Object events map to object wishes with no data.
        return when(event) {
            is VocabWritingGameUiEvent.Initialize -> VocabWritingGameFeature.Wish.Initialize
            is VocabWritingGameUiEvent.StartGame -> VocabWritingGameFeature.Wish.StartGame
            is VocabWritingGameUiEvent.SubmitAnswer -> VocabWritingGameFeature.Wish.SubmitAnswer(event.answer)
            is VocabWritingGameUiEvent.TextChange -> VocabWritingGameFeature.Wish.TextChange(event.text)
            is VocabWritingGameUiEvent.DoNotKnow -> VocabWritingGameFeature.Wish.DoNotKnow
            is VocabWritingGameUiEvent.Ignore -> VocabWritingGameFeature.Wish.Ignore
            is VocabWritingGameUiEvent.Hint -> VocabWritingGameFeature.Wish.Hint
        }
    }

}
