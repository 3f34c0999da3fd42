/*
 * Drives a flash card screen from view-model snapshots: redraws the card, controls spoken
 * auto-play and releases resources on teardown.
 */
package com.example.daoan.clickandsee.ui.vocabulary.flash_cards.presenter

import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameViewModel

interface FlashCardsGameContentPresenter {
    fun onUpdateView(model: FlashCardsGameViewModel)
    fun onAutoPlay(model: FlashCardsGameViewModel)
    fun onDestroyView()
}
