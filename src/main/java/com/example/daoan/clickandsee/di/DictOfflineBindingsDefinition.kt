/*
 * Builds DictOfflineBindings from two sources: the lifecycle owner and DictResultFeature are read
 * from the definition parameters at positions 0 and 1, while AvailableDictionaryFeature and
 * UserFeature are resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.ui.dict_result.DictOfflineBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DictOfflineBindingsDefinition : Function2<Scope, DefinitionParameters, DictOfflineBindings> {
  /**
   * Parameter order is part of the contract, with the LifecycleOwner first and the
   * DictResultFeature second.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): DictOfflineBindings =
    DictOfflineBindings(
      parameters.elementAt(0, LifecycleOwner::class),
      scope.get<AvailableDictionaryFeature>(),
      parameters.elementAt(1, DictResultFeature::class),
      scope.get<UserFeature>()
    )
}
