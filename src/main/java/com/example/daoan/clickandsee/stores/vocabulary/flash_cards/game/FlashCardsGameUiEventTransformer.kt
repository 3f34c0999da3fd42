/*
 * Maps each UI event to the same-named FlashCardsGameFeature.Wish, so the view never needs to know
 * about wishes.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game

class FlashCardsGameUiEventTransformer : (FlashCardsGameUiEvent) -> FlashCardsGameFeature.Wish {
    override fun invoke(event: FlashCardsGameUiEvent): FlashCardsGameFeature.Wish {
        // The when is exhaustive over the sealed class with no else branch, so a new event subtype
        // without a mapping here won't compile.
        return when (event) {
            FlashCardsGameUiEvent.Initialize -> FlashCardsGameFeature.Wish.Initialize
            FlashCardsGameUiEvent.StartGame -> FlashCardsGameFeature.Wish.StartGame
            FlashCardsGameUiEvent.ShowAnswer -> FlashCardsGameFeature.Wish.ShowAnswer
            FlashCardsGameUiEvent.Remember -> FlashCardsGameFeature.Wish.Remember
            FlashCardsGameUiEvent.Forget -> FlashCardsGameFeature.Wish.Forget

        }
    }

}
