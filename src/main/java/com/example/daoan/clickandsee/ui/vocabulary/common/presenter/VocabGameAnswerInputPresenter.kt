/*
 * View contract for the answer input. It redraws the input from the game status, the in-game
 * status and the current vocabulary, and handles pause and view teardown.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter

import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus

interface VocabGameAnswerInputPresenter {
    fun onDestroyView()
    fun onPause()
    fun onUpdateView(status: BaseVocabGameStatus, inGameStatus: BaseVocabInGameStatus, vocab: Vocabulary?)
}
