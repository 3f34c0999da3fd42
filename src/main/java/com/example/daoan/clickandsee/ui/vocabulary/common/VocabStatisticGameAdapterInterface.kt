/*
 * Callback for a tap on a vocabulary row's speaker button.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common

import com.example.daoan.clickandsee.data.model.Vocabulary

interface VocabStatisticGameAdapterInterface {
    fun onTappedSpeakerBtn(vocab: Vocabulary)
}
