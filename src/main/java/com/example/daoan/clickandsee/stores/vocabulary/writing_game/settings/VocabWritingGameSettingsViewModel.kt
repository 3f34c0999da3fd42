/*
 * Holds the four settings values the settings screen displays, mirroring the fields of the feature
 * state.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings

import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameType

data class VocabWritingGameSettingsViewModel(
    val numberOfVocabs: Int,
    val backgroundSound: Boolean,
    val autoPlay: Boolean,
    val activeGames: List<VocabWritingGameType>
)
