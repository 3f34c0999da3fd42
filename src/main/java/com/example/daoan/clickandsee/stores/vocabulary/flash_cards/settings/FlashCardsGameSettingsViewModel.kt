/*
 * Plain snapshot of the four flash-card settings for the screen to display.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings

data class FlashCardsGameSettingsViewModel(
    val numberOfFlashCards: Int,
    val backgroundSound: Boolean,
    val autoPlay: Boolean,
    val showPhraseFirst: Boolean
)
