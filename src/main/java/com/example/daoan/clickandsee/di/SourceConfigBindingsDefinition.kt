/*
 * Koin factory function that builds SourceConfigBindings from a caller-supplied LifecycleOwner and
 * the NewsFilterFeature resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.ui.source_config.SourceConfigBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SourceConfigBindingsDefinition :
  Function2<Scope, DefinitionParameters, SourceConfigBindings> {
  /**
   * Unlike NewsFilterBindingsDefinition, which takes its NewsFilterFeature as a parameter, this
   * one reads it from the scope, so only the LifecycleOwner at index 0 is passed.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): SourceConfigBindings =
    SourceConfigBindings(
      parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class),
      scope.get<NewsFilterFeature>()
    )
}
