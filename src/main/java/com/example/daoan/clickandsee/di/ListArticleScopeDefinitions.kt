/*
 * Declares ListArticleFeature as scoped, so Koin asks ListArticleFactory for it once per scope and
 * reuses that instance within the scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature
import org.koin.dsl.ScopeDSL

/**
 * Koin scope dependency injection settings
 */
object ListArticleScopeDefinitions : (ScopeDSL) -> Unit {
  override fun invoke(scopeDsl: ScopeDSL) {
    scopeDsl.scoped<ListArticleFeature> { ListArticleFactory(this, it) }
  }
}
