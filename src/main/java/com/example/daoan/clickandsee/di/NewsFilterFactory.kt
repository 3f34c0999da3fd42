/*
 * Koin factory that builds a new NewsFilterFeature on each call, taking nothing from the scope or
 * the definition parameters it receives.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewsFilterFactory : (Scope, DefinitionParameters) -> NewsFilterFeature {
  override fun invoke(scope: Scope, params: DefinitionParameters): NewsFilterFeature {
    return NewsFilterFeature()
  }
}
