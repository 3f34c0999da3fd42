/*
 * Declares the user actions of the speaking game, which the presenter calls on taps.
 */
package com.example.daoan.clickandsee.ui.vocabulary.speaking_game.interactor

interface VocabSpeakingGame01Interactor {
    fun onStartRecord()

    fun onStopRecord()

    fun onPlayAudio()

    fun onStopAudio()

    fun onTappedIgnore()

    fun onTappedContinue()
}
