/*
 * Creates a new ListArticleFeature on each call without reading the Koin scope or parameters;
 * ListArticleScopeDefinitions registers it as a scoped definition.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ListArticleFactory : (Scope, DefinitionParameters) -> ListArticleFeature {
  override fun invoke(scope: Scope, params: DefinitionParameters): ListArticleFeature {
    return ListArticleFeature()
  }
}
