/*
 * Maps filter feature state to the filter view model by copying its filter request. Nothing else
 * in the state reaches the screen.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter

class VocabStoreFilterViewModelTransformer: (VocabStoreFilterFeature.State) -> VocabStoreFilterViewModel {
    override fun invoke(state: VocabStoreFilterFeature.State): VocabStoreFilterViewModel {
        return VocabStoreFilterViewModel(state.filterRequest)
    }

}
