/*
 * Declares the speaker-button tap action for the offline listening game.
 */
package com.example.daoan.clickandsee.ui.vocabulary.listening_game.interactor

interface VocabListeningGameOfflineInteractor {
    fun onTappedSpeakerButton()
}
