/*
 * Builds DictSearchBindings only from definition parameters, so the Koin scope argument is never
 * read.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.dict_search.DictSearchFeature
import com.example.daoan.clickandsee.ui.dict_search.DictSearchBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// both the owner and the feature come from the definition parameters
internal object DictSearchBindingsDefinition : Function2<Scope, DefinitionParameters, DictSearchBindings> {
  /**
   * The caller must supply at least two parameters: the LifecycleOwner at index 0 and the
   * DictSearchFeature at index 1.
   */
  override operator fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ): DictSearchBindings = DictSearchBindings(
    parameters.elementAt(0, LifecycleOwner::class),
    parameters.elementAt(1, DictSearchFeature::class)
  )
}
