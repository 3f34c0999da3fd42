/*
 * Builds the screen's view model from the feature state by copying numberOfVocabs,
 * backgroundSound, autoPlay and activeGames across unchanged, with no filtering or conversion.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings

class VocabWritingGameSettingsViewModelTransformer :
    (VocabWritingGameSettingsFeature.State) -> VocabWritingGameSettingsViewModel {

    override fun invoke(state: VocabWritingGameSettingsFeature.State): VocabWritingGameSettingsViewModel =
        VocabWritingGameSettingsViewModel(
            numberOfVocabs = state.numberOfVocabs,
            backgroundSound = state.backgroundSound,
            autoPlay = state.autoPlay,
            activeGames = state.activeGames
        )
}
