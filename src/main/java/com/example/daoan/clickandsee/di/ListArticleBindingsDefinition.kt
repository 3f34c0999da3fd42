/*
 * Builds ListArticleBindings from a lifecycle owner and a ListArticleFeature that the caller
 * passes, plus a NewsFilterFeature resolved from the Koin scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.ui.list_article.ListArticleBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListArticleBindingsDefinition : Function2<Scope, DefinitionParameters, ListArticleBindings> {
  /**
   * Callers choose which ListArticleFeature to bind by passing it at index 1, after the
   * LifecycleOwner at index 0. The news filter feature always comes from the container.
   */
  override operator fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ): ListArticleBindings = ListArticleBindings(
    parameters.elementAt(0, LifecycleOwner::class),
    parameters.elementAt(1, ListArticleFeature::class),
    scope.get<NewsFilterFeature>()
  )
}
