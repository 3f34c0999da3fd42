/*
 * Builds DictResultBindings by taking the lifecycle owner and DictResultFeature from the
 * definition parameters, at indexes 0 and 1, and resolving AvailableDictionaryFeature and
 * UserFeature from the Koin scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.ui.dict_result.DictResultBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DictResultBindingsDefinition :
  Function2<Scope, DefinitionParameters, DictResultBindings> {
  /**
   * Constructor arguments alternate between the caller's parameters and container lookups, so the
   * parameter indexes stay fixed at 0 and 1 even though the owner and result feature are the first
   * and third arguments.
   */
  override operator fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ): DictResultBindings = DictResultBindings(
    parameters.elementAt(0, LifecycleOwner::class),
    scope.get<AvailableDictionaryFeature>(),
    parameters.elementAt(1, DictResultFeature::class),
    scope.get<UserFeature>()
  )
}
