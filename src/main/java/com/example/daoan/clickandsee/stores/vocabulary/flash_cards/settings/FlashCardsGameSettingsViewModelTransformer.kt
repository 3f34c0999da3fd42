/*
 * Maps each feature State one-to-one into the view model, passing the four settings positionally
 * in the order the view model declares them.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings

class FlashCardsGameSettingsViewModelTransformer : (FlashCardsGameSettingsFeature.State) -> FlashCardsGameSettingsViewModel {

    override fun invoke(state: FlashCardsGameSettingsFeature.State): FlashCardsGameSettingsViewModel {
        return FlashCardsGameSettingsViewModel(
            state.numberOfFlashCards,
            state.backgroundSound,
            state.autoPlay,
            state.showPhraseFirst
        )
    }
}
