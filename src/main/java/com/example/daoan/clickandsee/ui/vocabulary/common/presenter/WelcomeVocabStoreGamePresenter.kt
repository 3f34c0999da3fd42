/*
 * View contract for the welcome view, redrawn from the game status and told when the view is torn
 * down.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter

import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus

interface WelcomeVocabStoreGamePresenter {
    fun onDestroyView()
    fun onUpdateView(status: BaseVocabGameStatus)
}
