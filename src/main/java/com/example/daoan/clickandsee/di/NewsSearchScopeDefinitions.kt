/*
 * Registers NewsSearchFeature as a scoped definition, so the single instance built by
 * NewsSearchFactory is shared by lookups within the same Koin scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.news_search.NewsSearchFeature
import org.koin.dsl.ScopeDSL

/**
 * Koin scope dependency injection settings
 */
object NewsSearchScopeDefinitions : (ScopeDSL) -> Unit {
  override fun invoke(scopeDsl: ScopeDSL) {
    scopeDsl.scoped<NewsSearchFeature> { NewsSearchFactory(this, it) }
  }
}
