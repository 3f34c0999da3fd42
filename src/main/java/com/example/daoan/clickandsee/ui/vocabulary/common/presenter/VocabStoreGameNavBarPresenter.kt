/*
 * View contract for the navigation bar, redrawn from the game status plus the shown index and the
 * list size.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter

import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus

interface VocabStoreGameNavBarPresenter {
    fun onDestroyView()
    fun onUpdateView(status: BaseVocabGameStatus, showedIndex: Int, vocabulariesSize: Int)
}
