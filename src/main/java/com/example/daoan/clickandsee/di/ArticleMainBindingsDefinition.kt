/*
 * Koin factory function that builds ArticleMainBindings by pairing a LifecycleOwner supplied by
 * the caller with the ArticleMainFeature that the scope already holds.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.article_main.ArticleMainFeature
import com.example.daoan.clickandsee.ui.article_main.ArticleMainBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ArticleMainBindingsDefinition :
  Function2<Scope, DefinitionParameters, ArticleMainBindings> {
  /**
   * Only index 0 is read from the parameters; the feature comes from scope.get, so it must be
   * registered in this scope or resolution fails.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ArticleMainBindings =
    ArticleMainBindings(
      parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class),
      scope.get<ArticleMainFeature>()
    )
}
