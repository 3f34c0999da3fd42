/*
 * Holds the filter request that the filter screen renders from feature state.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter

import com.example.daoan.clickandsee.data.dto.VocabStoreFilterRequest

data class VocabStoreFilterViewModel(val filterRequest: VocabStoreFilterRequest)
