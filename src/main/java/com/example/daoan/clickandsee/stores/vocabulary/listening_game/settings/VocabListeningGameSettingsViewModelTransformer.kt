/*
 * Function object that builds the view model from a feature State by copying numberOfVocabs and
 * backgroundSound unchanged.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings

class VocabListeningGameSettingsViewModelTransformer : (VocabListeningGameSettingsFeature.State) -> VocabListeningGameSettingsViewModel {

    override fun invoke(state: VocabListeningGameSettingsFeature.State) =
            VocabListeningGameSettingsViewModel(state.numberOfVocabs, state.backgroundSound)
}
