/*
 * Wires the vocabulary store fragment to its feature through MVICore bindings tied to the given
 * lifecycle owner: feature state flows to the fragment as view models, and the fragment's UI
 * events flow back as wishes.
 */
package com.example.daoan.clickandsee.ui.vocabulary.vocab_store

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreViewModelTransformer

class VocabStoreBindings(
    lifecycleOwner: LifecycleOwner,
    private val vocabStoreFeature: VocabStoreFeature): AndroidBindings<VocabularyStoreFragment>(lifecycleOwner){
    override fun setup(view: VocabularyStoreFragment) {
        // Each feature state passes through VocabStoreViewModelTransformer before the fragment
        // receives it.
        binder.bind(vocabStoreFeature to view using VocabStoreViewModelTransformer())
        // Fragment UI events become feature wishes through VocabStoreUiEventTransformer, which
        // closes the loop started by the previous binding.
        binder.bind(view to vocabStoreFeature using VocabStoreUiEventTransformer())
    }
}
