/*
 * Callback for the start-game button on the welcome view.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.interactor

interface WelcomeVocabStoreGameInteractor {
    fun onTappedStartGameButton()
}
