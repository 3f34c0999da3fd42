/*
 * Turns filter UI events into filter feature wishes and passes the filter request through
 * unchanged. The exhaustive when must cover every event subtype.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter

class VocabStoreFilterUiEventTransformer: (VocabStoreFilterUiEvent) -> VocabStoreFilterFeature.Wish {
    override fun invoke(event: VocabStoreFilterUiEvent): VocabStoreFilterFeature.Wish {
        return when(event) {
            is VocabStoreFilterUiEvent.Filter -> VocabStoreFilterFeature.Wish.Filter(event.filterRequest)
        }
    }

}
