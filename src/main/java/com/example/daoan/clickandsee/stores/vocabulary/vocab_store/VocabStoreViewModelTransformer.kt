/*
 * Builds the view model from feature state by passing the vocabulary list and status straight
 * through, without filtering or reformatting.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store

class VocabStoreViewModelTransformer: (VocabStoreFeature.State) -> VocabStoreViewModel {
    override fun invoke(state: VocabStoreFeature.State): VocabStoreViewModel {
        return VocabStoreViewModel(
            vocabularies = state.vocabularies,
            status = state.status
        )
    }
}
