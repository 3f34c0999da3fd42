/*
 * Creates a BrowserTabManager around a FragmentManager that the caller passes as the first
 * definition parameter.
 */
package com.example.daoan.clickandsee.di

import androidx.fragment.app.FragmentManager
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrowserTabManagerFactory : Function2<Scope, DefinitionParameters, BrowserTabManager> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BrowserTabManager {
        // component1 reads parameter zero cast to FragmentManager, so resolving with no parameters
        // or a different first type fails here.
        return BrowserTabManager(
                parameters.component1<FragmentManager>()
                )
    }
}
