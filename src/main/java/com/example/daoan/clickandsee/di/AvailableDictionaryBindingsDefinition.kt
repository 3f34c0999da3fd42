/*
 * Builds AvailableDictionaryBindings for Koin from a lifecycle owner that the caller passes and
 * the AvailableDictionaryFeature resolved from the container.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.ui.dict_store.AvailableDictionaryBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The Function2 of Scope and DefinitionParameters has the same shape as a Koin definition lambda,
 * so this object can be registered directly as one.
 */
internal object AvailableDictionaryBindingsDefinition : Function2<Scope, DefinitionParameters, AvailableDictionaryBindings> {
  override operator fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ): AvailableDictionaryBindings = AvailableDictionaryBindings(
    parameters.elementAt(0, LifecycleOwner::class),
    scope.get<AvailableDictionaryFeature>()
  )
}
