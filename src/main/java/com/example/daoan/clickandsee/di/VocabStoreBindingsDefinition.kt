/*
 * Koin factory function that builds VocabStoreBindings only from caller-supplied parameters, with
 * no lookups in the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.VocabStoreBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabStoreBindingsDefinition :
  Function2<Scope, DefinitionParameters, VocabStoreBindings> {
  /**
   * The LifecycleOwner must come at index 0 and the VocabStoreFeature at index 1; elementAt fails
   * if either is missing or in the wrong position.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): VocabStoreBindings =
    VocabStoreBindings(
      parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class),
      parameters.elementAt<VocabStoreFeature>(1, VocabStoreFeature::class)
    )
}
