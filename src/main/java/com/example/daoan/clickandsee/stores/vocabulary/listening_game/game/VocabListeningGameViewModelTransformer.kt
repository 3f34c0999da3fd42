/*
 * Merges the game feature's state with the settings feature's state into one screen model. Only
 * the background sound flag comes from settings.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.game

import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsFeature

class VocabListeningGameViewModelTransformer: (Pair<VocabListeningGameFeature.State, VocabListeningGameSettingsFeature.State>) -> VocabListeningGameViewModel {
    override fun invoke(pair: Pair<VocabListeningGameFeature.State, VocabListeningGameSettingsFeature.State>): VocabListeningGameViewModel {
        // getOrNull turns an out-of-range index into a null vocabulary instead of an exception.
        // For example, showedIndex 0 on an empty list gives null.
        return VocabListeningGameViewModel(
            vocabulary = pair.first.vocabularies.getOrNull(pair.first.showedIndex),
            showedIndex = pair.first.showedIndex,
            vocabularies = pair.first.vocabularies,
            status = pair.first.status,
            inGameStatus = pair.first.inGameStatus,
            backgroundSound = pair.second.backgroundSound,
        )
    }
}
