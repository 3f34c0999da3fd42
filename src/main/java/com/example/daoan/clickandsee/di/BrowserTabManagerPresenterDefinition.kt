/*
 * Koin definition that builds the tab manager presenter from a binding passed by the caller, takes
 * the context from its root view, and looks up the tab manager in the same fragment-tagged scope
 * that the bottom bar definition uses.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBinding
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager
import com.example.daoan.clickandsee.ui.browser.WebBrowserFragment
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserTabManagerPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.impl.BrowserTabManagerPresenterImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrowserTabManagerPresenterDefinition :
    Function2<Scope, DefinitionParameters, BrowserTabManagerPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BrowserTabManagerPresenter {
        // Only the first parameter is read; any others are ignored.
        val binding = parameters.component1<FragmentWebBrowserBinding>()
        val context = binding.root.context
        // The tab manager lives in the web browser fragment's scope
        val browserTabManager = scope.getScope(WebBrowserFragment.TAG).get<BrowserTabManager>()
        return BrowserTabManagerPresenterImpl(binding, context, browserTabManager)
    }

}
