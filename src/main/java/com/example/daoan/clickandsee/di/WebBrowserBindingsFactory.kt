/*
 * Builds WebBrowserBindings for Koin entirely from values the caller supplies, a lifecycle owner
 * and a browser feature, with no lookup in the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.browser.BrowserFeature
import com.example.daoan.clickandsee.ui.browser.WebBrowserBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WebBrowserBindingsFactory : Function2<Scope, DefinitionParameters, WebBrowserBindings> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebBrowserBindings {
        // The lifecycle owner must be passed first and the browser feature second.
        val (params1: LifecycleOwner, parameters2: BrowserFeature) = parameters
        return WebBrowserBindings(params1, parameters2)
    }
}
