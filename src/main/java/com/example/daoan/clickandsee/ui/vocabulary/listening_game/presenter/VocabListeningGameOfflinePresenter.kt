/*
 * Renders the offline listening game from a view model and releases resources when its view goes
 * away.
 */
package com.example.daoan.clickandsee.ui.vocabulary.listening_game.presenter

import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameViewModel

interface VocabListeningGameOfflinePresenter {
    fun onDestroyView()

    fun onUpdateView(model: VocabListeningGameViewModel)
}
