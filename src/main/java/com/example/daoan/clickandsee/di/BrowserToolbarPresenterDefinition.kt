/*
 * Creates the browser toolbar presenter for Koin from two injection parameters plus one object
 * looked up in another scope. Index 0 must be the web browser fragment's binding, which also
 * supplies the context through its root view, and index 1 the toolbar interactor. The
 * BrowserTabManager is fetched from the scope whose id is WebBrowserFragment.TAG, so that scope
 * has to exist before this definition runs.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBinding
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager
import com.example.daoan.clickandsee.ui.browser.WebBrowserFragment
import com.example.daoan.clickandsee.ui.browser.interactor.BrowserToolbarInteractor
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserToolbarPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.impl.BrowserToolbarPresenterImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrowserToolbarPresenterDefinition : Function2<Scope, DefinitionParameters, BrowserToolbarPresenter> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): BrowserToolbarPresenter = BrowserToolbarPresenterImpl(
        view = params.elementAt<FragmentWebBrowserBinding>(0, FragmentWebBrowserBinding::class),
        interactor = params.elementAt<BrowserToolbarInteractor>(1, BrowserToolbarInteractor::class),
        context = params.elementAt<FragmentWebBrowserBinding>(0, FragmentWebBrowserBinding::class).root.context,
        // the tab manager lives in the web browser fragment's own scope
        browserTabManager = scope.getScope(WebBrowserFragment.TAG).get<BrowserTabManager>()
    )
}
