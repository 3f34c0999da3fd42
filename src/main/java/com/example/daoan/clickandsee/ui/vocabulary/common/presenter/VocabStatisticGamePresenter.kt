/*
 * View contract for the game statistics. It redraws from the game status and the vocabulary list,
 * and decides background sound from the status and a flag.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter

import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus

interface VocabStatisticGamePresenter {
    fun onDestroyView()
    fun onUpdateView(status: BaseVocabGameStatus, vocabularies: List<Vocabulary>)
    fun playBackgroundSound(status: com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus, backgroundSound: Boolean)
}
