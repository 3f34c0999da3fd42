/*
 * Builds WebsiteDictBindings from a lifecycle owner and DictResultFeature that the caller passes
 * at indexes 0 and 1, together with AvailableDictionaryFeature and UserFeature resolved from the
 * Koin scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.ui.dict_result.WebsiteDictBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WebsiteDictBindingsDefinition : Function2<Scope, DefinitionParameters, WebsiteDictBindings> {
  /**
   * Callers must pass the LifecycleOwner before the DictResultFeature. The two scoped features
   * need definitions that are visible from this scope, or resolution fails.
   */
  override operator fun invoke(scope: Scope, parameters: DefinitionParameters): WebsiteDictBindings =
    WebsiteDictBindings(
      parameters.elementAt(0, LifecycleOwner::class),
      scope.get<AvailableDictionaryFeature>(),
      parameters.elementAt(1, DictResultFeature::class),
      scope.get<UserFeature>(),
    )
}
