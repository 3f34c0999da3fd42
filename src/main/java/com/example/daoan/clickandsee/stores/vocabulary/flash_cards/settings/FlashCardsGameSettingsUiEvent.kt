/*
 * User's request from the settings screen to save the four chosen flash-card options.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings

sealed class FlashCardsGameSettingsUiEvent {
    data class Save(
        val numberOfFlashCards: Int,
        val backgroundSound: Boolean,
        val autoPlay: Boolean,
        val showPhraseFirst: Boolean
    ) : FlashCardsGameSettingsUiEvent()
}
