/*
 * Maps each UI event one-to-one to the VocabStoreFeature wish of the same name; the when is
 * exhaustive over the sealed class, so a new event needs a new branch.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store

class VocabStoreUiEventTransformer: (VocabStoreUiEvent) -> VocabStoreFeature.Wish {
    override fun invoke(event: VocabStoreUiEvent): VocabStoreFeature.Wish {
        return when (event) {
            is VocabStoreUiEvent.Initialize -> VocabStoreFeature.Wish.Initialize
            is VocabStoreUiEvent.LoadMore -> VocabStoreFeature.Wish.LoadMore
            is VocabStoreUiEvent.Refresh -> VocabStoreFeature.Wish.Refresh
        }
    }
}
