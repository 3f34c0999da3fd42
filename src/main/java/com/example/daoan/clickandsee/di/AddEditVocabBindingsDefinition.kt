/*
 * Koin factory function that builds AddEditVocabBindings only from values supplied where the
 * injection is requested, so it looks nothing up in the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabFeature
import com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.AddEditVocabBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddEditVocabBindingsDefinition :
  Function2<Scope, DefinitionParameters, AddEditVocabBindings> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AddEditVocabBindings {
    // Parameter order is fixed: index 0 must be the LifecycleOwner and index 1 the
    // AddEditVocabFeature, otherwise elementAt fails on a missing or mismatched parameter.
    return AddEditVocabBindings(
      parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class),
      parameters.elementAt<AddEditVocabFeature>(1, AddEditVocabFeature::class)
    )
  }
}
