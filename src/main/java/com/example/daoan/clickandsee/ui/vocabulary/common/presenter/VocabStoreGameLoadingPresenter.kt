/*
 * View contract for the loading view, redrawn from the game status.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter

import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus

interface VocabStoreGameLoadingPresenter {
    fun onUpdateView(status: BaseVocabGameStatus)
}
