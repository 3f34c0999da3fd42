/*
 * Gives Koin a BrowserFeature made with its no-argument constructor; the scope and parameters are
 * not used.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.browser.BrowserFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrowserFeatureFactory : Function2<Scope, DefinitionParameters, BrowserFeature> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BrowserFeature {
        return BrowserFeature()
    }
}
