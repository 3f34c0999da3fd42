/*
 * Koin factory that ignores both its scope and its parameters and returns a new ArticleMainFeature
 * on every call.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.article_main.ArticleMainFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ArticleMainFactory : (Scope, DefinitionParameters) -> ArticleMainFeature {
  override fun invoke(scope: Scope, params: DefinitionParameters): ArticleMainFeature {
    return ArticleMainFeature()
  }
}
