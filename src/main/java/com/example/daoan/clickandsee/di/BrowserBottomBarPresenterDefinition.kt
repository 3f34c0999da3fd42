/*
 * Koin definition that builds the browser's bottom bar presenter from a binding and interactor
 * passed by the caller, taking the context from the binding's root view and the tab manager from
 * the scope registered under the fragment's tag, which must already exist when this runs.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBinding
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager
import com.example.daoan.clickandsee.ui.browser.WebBrowserFragment
import com.example.daoan.clickandsee.ui.browser.interactor.BrowserBottomBarInteractor
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserBottomBarPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.impl.BrowserBottomBarPresenterImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrowserBottomBarPresenterDefinition :
    Function2<Scope, DefinitionParameters, BrowserBottomBarPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BrowserBottomBarPresenter {
        // Parameters are read by position, binding first and interactor second, and each is cast
        // to the requested type.
        val binding = parameters.component1<FragmentWebBrowserBinding>()
        val interactor = parameters.component2<BrowserBottomBarInteractor>()
        val context = binding.root.context
        // The tab manager lives in the web browser fragment's scope
        val browserTabManager = scope.getScope(WebBrowserFragment.TAG).get<BrowserTabManager>()
        return BrowserBottomBarPresenterImpl(binding, context, interactor, browserTabManager)
    }
}
