/*
 * Immutable pair of listening-game settings: a vocab count and a background-sound flag.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings

data class VocabListeningGameSettingsViewModel(
        val numberOfVocabs: Int,
        val backgroundSound: Boolean

)
