/*
 * Carries the settings the user chose, to be turned into a Save wish.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings

sealed class VocabListeningGameSettingsUiEvent {
    data class Save(
        val numberOfVocabs: Int,
        val backgroundSound: Boolean
    ) : VocabListeningGameSettingsUiEvent()
}
