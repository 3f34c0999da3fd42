/*
 * Builds DownloadableDictionaryBindings from the lifecycle owner at parameter index 0 and the
 * DownloadableDictionaryFeature resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.dict_store.DownloadableDictionaryFeature
import com.example.daoan.clickandsee.ui.dict_store.DownloadableDictionaryBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadableDictionaryBindingsDefinition : Function2<Scope, DefinitionParameters,
  DownloadableDictionaryBindings> {
  /**
   * Only the first definition parameter is read. The feature needs a definition that is visible
   * from this scope, or resolution fails.
   */
  override operator fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ): DownloadableDictionaryBindings = DownloadableDictionaryBindings(
    parameters.elementAt(0, LifecycleOwner::class),
    scope.get<DownloadableDictionaryFeature>()
  )
}
