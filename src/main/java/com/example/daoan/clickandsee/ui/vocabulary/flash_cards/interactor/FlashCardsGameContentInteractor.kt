/*
 * Callbacks a flash card screen fires for answer-reveal and remember/forget taps.
 */
package com.example.daoan.clickandsee.ui.vocabulary.flash_cards.interactor

interface FlashCardsGameContentInteractor {
    fun onTappedShowAnswerButton()
    fun onTappedRememberButton()
    fun onTappedForgetButton()
}
