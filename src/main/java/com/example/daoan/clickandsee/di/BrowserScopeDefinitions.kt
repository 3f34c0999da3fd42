/*
 * Registers the browser tab manager and browser feature as scoped Koin definitions, each built by
 * its factory object from the current scope and definition parameters.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.browser.BrowserFeature
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager
import org.koin.dsl.ScopeDSL

/**
 * Koin scope dependency injection settings
 */
object BrowserScopeDefinitions : (ScopeDSL) -> Unit {
  override fun invoke(scopeDsl: ScopeDSL) {
    scopeDsl.scoped<BrowserTabManager> { BrowserTabManagerFactory(this, it) }

    scopeDsl.scoped<BrowserFeature> { BrowserFeatureFactory(this, it) }
  }
}
