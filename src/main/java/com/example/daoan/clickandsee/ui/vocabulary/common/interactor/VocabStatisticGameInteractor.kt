/*
 * Callback for the start-game button on the statistics view.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.interactor

interface VocabStatisticGameInteractor {
    fun onTappedStartGameButton()
}
