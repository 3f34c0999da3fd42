/*
 * Builds GoogleTranslationBindings for Koin. The lifecycle owner and DictResultFeature are taken
 * from the definition parameters, and AvailableDictionaryFeature and UserFeature are resolved from
 * the scope on each call.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.ui.dict_result.GoogleTranslationBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GoogleTranslationBindingsDefinition :
  Function2<Scope, DefinitionParameters, GoogleTranslationBindings> {
  /**
   * The order of arguments to the constructor differs from the order of the parameters. Index 0
   * feeds the first argument and index 1 feeds the third, so callers pass the owner and then the
   * result feature.
   */
  override operator fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ): GoogleTranslationBindings = GoogleTranslationBindings(
    parameters.elementAt(0, LifecycleOwner::class),
    scope.get<AvailableDictionaryFeature>(),
    parameters.elementAt(1, DictResultFeature::class),
    scope.get<UserFeature>()
  )
}
