/*
 * Binds the store filter fragment to its own feature in both directions through view-model and
 * UI-event transformers. It also forwards the filter feature's news into the vocabulary store
 * feature as wishes, so events from the filter screen can drive the store's state. All three
 * bindings follow the given lifecycle owner.
 */
package com.example.daoan.clickandsee.ui.vocabulary.vocab_store_filter

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterFeature
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterNewsToWishTransformer
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterViewModelTransformer

class VocabStoreFilterBindings(
    lifecycleOwner: LifecycleOwner,
    private val vocabStoreFilterFeature: VocabStoreFilterFeature,
    private val vocabStoreFeature: VocabStoreFeature): AndroidBindings<VocabStoreFilterFragment>(lifecycleOwner){
    override fun setup(view: VocabStoreFilterFragment) {
        binder.bind(vocabStoreFilterFeature to view using VocabStoreFilterViewModelTransformer())
        binder.bind(view to vocabStoreFilterFeature using VocabStoreFilterUiEventTransformer())
        // This cross-feature link sends filter news to the store feature rather than to the
        // fragment, so the store feature reacts to filter events through its own wishes.
        binder.bind(vocabStoreFilterFeature.news to vocabStoreFeature using VocabStoreFilterNewsToWishTransformer())
    }
}
