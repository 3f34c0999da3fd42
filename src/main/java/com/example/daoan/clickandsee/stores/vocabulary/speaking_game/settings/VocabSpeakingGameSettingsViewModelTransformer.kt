/*
 * Copies the vocabulary count and the background sound flag from the feature State into a view
 * model, field for field, without any conversion.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings

class VocabSpeakingGameSettingsViewModelTransformer() :
    (VocabSpeakingGameSettingsFeature.State) -> VocabSpeakingGameSettingsViewModel {
    override fun invoke(p1: VocabSpeakingGameSettingsFeature.State): VocabSpeakingGameSettingsViewModel {
        return VocabSpeakingGameSettingsViewModel(
            numberOfVocabs = p1.numberOfVocabs,
            backgroundSound = p1.backgroundSound
        )
    }
}
