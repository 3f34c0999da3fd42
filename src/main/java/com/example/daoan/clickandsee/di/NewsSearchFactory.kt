/*
 * Returns a new NewsSearchFeature on every call and reads neither the scope nor the parameters;
 * NewsSearchScopeDefinitions uses it for its scoped definition.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.news_search.NewsSearchFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewsSearchFactory : (Scope, DefinitionParameters) -> NewsSearchFeature {
  override fun invoke(scope: Scope, params: DefinitionParameters): NewsSearchFeature {
    return NewsSearchFeature()
  }
}
