/*
 * Defines the view contract: render each new game state, and stop speech when the view is torn
 * down.
 */
package com.example.daoan.clickandsee.ui.vocabulary.speaking_game.presenter

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameViewModel

interface VocabSpeakingGame01Presenter {
    fun onDestroyView()

    fun onUpdateView(model: VocabSpeakingGameViewModel)
}
