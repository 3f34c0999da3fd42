/*
 * Builds DictOnlineBindings for Koin. The result feature and lifecycle owner are given by each
 * caller, while the dictionary list and user features come from the container.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.ui.dict_result.DictOnlineBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DictOnlineBindingsDefinition : Function2<Scope, DefinitionParameters, DictOnlineBindings> {
  /**
   * Callers must pass a LifecycleOwner at index 0 and a DictResultFeature at index 1. Both scope
   * lookups need definitions that are visible from this scope, or resolution fails.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): DictOnlineBindings =
    DictOnlineBindings(
      parameters.elementAt(0, LifecycleOwner::class),
      scope.get<AvailableDictionaryFeature>(),
      parameters.elementAt(1, DictResultFeature::class),
      scope.get<UserFeature>()
    )
}
