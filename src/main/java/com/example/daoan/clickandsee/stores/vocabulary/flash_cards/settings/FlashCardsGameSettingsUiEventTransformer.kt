/*
 * Maps each settings UI event to the feature's Wish. Its only case, Save, copies the four values
 * straight into Wish.Save without checks.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings

class FlashCardsGameSettingsUiEventTransformer : (FlashCardsGameSettingsUiEvent) -> FlashCardsGameSettingsFeature.Wish {

    override fun invoke(event: FlashCardsGameSettingsUiEvent): FlashCardsGameSettingsFeature.Wish {
        return when (event) {
            is FlashCardsGameSettingsUiEvent.Save -> {
                val numberOfFlashCards = event.numberOfFlashCards
                val autoPlay = event.autoPlay
                val backgroundSound = event.backgroundSound
                val showPhraseFirst = event.showPhraseFirst
                // Wish.Save takes backgroundSound before autoPlay, and the arguments are
                // positional, so swapping them would silently mix up the two booleans.
                FlashCardsGameSettingsFeature.Wish.Save(numberOfFlashCards, backgroundSound, autoPlay, showPhraseFirst)
            }
        }
    }
}
