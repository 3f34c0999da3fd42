/*
 * Builds the writing game view model from the game feature state paired with the settings state,
 * so the screen receives both in one object.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.game

import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsFeature

class VocabWritingGameViewModelTransformer: (Pair<VocabWritingGameFeature.State, VocabWritingGameSettingsFeature.State>) -> VocabWritingGameViewModel {
    override fun invoke(pair: Pair<VocabWritingGameFeature.State, VocabWritingGameSettingsFeature.State>): VocabWritingGameViewModel {
        // The shown vocabulary is looked up with getOrNull, so a showedIndex of -1, or 3 with
        // three words, yields null instead of throwing. Only backgroundSound comes from the
        // settings state.
        return VocabWritingGameViewModel(
            vocabulary = pair.first.vocabularies.getOrNull(pair.first.showedIndex),
            vocabularies = pair.first.vocabularies,
            status = pair.first.status,
            showedIndex = pair.first.showedIndex,
            inGameStatus = pair.first.inGameStatus,
            gameType = pair.first.gameType,
            backgroundSound = pair.second.backgroundSound
        )
    }

}
