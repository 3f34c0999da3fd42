/*
 * Events from the settings screen; Save carries the chosen vocabulary count and the background
 * sound flag.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings

sealed class VocabSpeakingGameSettingsUiEvent {
    data class Save(val numberOfVocabs: Int, val backgroundSound: Boolean) : VocabSpeakingGameSettingsUiEvent()
}
