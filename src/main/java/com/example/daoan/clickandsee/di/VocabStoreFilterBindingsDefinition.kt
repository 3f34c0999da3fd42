/*
 * Koin factory function that builds VocabStoreFilterBindings by combining two caller-supplied
 * parameters with a VocabStoreFilterFeature resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterFeature
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store_filter.VocabStoreFilterBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabStoreFilterBindingsDefinition :
  Function2<Scope, DefinitionParameters, VocabStoreFilterBindings> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): VocabStoreFilterBindings {
    // Parameters arrive as LifecycleOwner at index 0 and VocabStoreFeature at index 1, so callers
    // must pass them in that order.
    val lifecycleOwner = parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class)
    val vocabStoreFeature = parameters.elementAt<VocabStoreFeature>(1, VocabStoreFeature::class)
    // Constructor order differs from parameter order: the scope-resolved filter feature goes
    // second and the passed-in store feature third, so reordering here would mismatch the
    // constructor.
    return VocabStoreFilterBindings(lifecycleOwner, scope.get<VocabStoreFilterFeature>(), vocabStoreFeature)
  }
}
