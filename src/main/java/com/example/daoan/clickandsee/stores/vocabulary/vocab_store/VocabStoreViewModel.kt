/*
 * Immutable data the vocabulary store view renders: the vocabulary list and its loading status.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store

import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.data.model.Vocabulary

data class VocabStoreViewModel(
    val vocabularies: List<Vocabulary>,
    val status: LoadingListStatus

)
