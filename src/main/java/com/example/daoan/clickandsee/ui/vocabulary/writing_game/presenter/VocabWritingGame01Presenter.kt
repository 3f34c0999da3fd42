/*
 * Contract for rendering a writing-game view model and releasing resources when the view goes
 * away.
 */
package com.example.daoan.clickandsee.ui.vocabulary.writing_game.presenter

import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameViewModel

interface VocabWritingGame01Presenter {

    fun onDestroyView()

    fun updateView(model: VocabWritingGameViewModel)
}
