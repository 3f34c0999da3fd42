/*
 * Merges the game feature's state with the settings feature's state into one view model, copying
 * the game fields and adding only backgroundSound from the settings.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature

class VocabSpeakingGameViewModelTransformer : Function1<Pair<VocabSpeakingGameFeature.State, VocabSpeakingGameSettingsFeature.State>, VocabSpeakingGameViewModel> {
    override fun invoke(pair: Pair<VocabSpeakingGameFeature.State, VocabSpeakingGameSettingsFeature.State>): VocabSpeakingGameViewModel {
        // The current word is picked with getOrNull, so with three vocabularies a showedIndex of 3
        // gives null rather than throwing.
        return VocabSpeakingGameViewModel(
                pair.first.vocabularies.getOrNull(pair.first.showedIndex),
                pair.first.showedIndex,
                pair.first.vocabularies,
                pair.first.status,
                pair.first.isRecording,
                pair.first.inGameStatus,
                pair.first.recognitionState,
                pair.first.isPlaying,
                pair.second.backgroundSound
        )
    }
}
