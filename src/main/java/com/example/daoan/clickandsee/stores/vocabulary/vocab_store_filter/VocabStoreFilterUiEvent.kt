/*
 * Defines the one UI event the store filter screen emits, which carries a filter request.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter

import com.example.daoan.clickandsee.data.dto.VocabStoreFilterRequest

sealed class VocabStoreFilterUiEvent {
    data class Filter(val filterRequest: VocabStoreFilterRequest): VocabStoreFilterUiEvent()
}
