/*
 * Koin factory function that builds NewsSearchBindings only from two parameters supplied at the
 * injection site.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.news_search.NewsSearchFeature
import com.example.daoan.clickandsee.ui.news_search.NewsSearchBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewsSearchBindingsDefinition :
  Function2<Scope, DefinitionParameters, NewsSearchBindings> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): NewsSearchBindings {
    // The feature is passed in rather than resolved, so each caller chooses which
    // NewsSearchFeature instance gets bound; the LifecycleOwner must be first.
    return NewsSearchBindings(
      parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class),
      parameters.elementAt<NewsSearchFeature>(1, NewsSearchFeature::class)
    )
  }
}
