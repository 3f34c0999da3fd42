/*
 * Builds a BrowserSearchResultPresenterImpl for Koin from the parameters passed when the presenter
 * is requested. The caller must pass a FragmentWebBrowserBinding at index 0 and a
 * BrowserSearchResultInteractor at index 1, and the context is taken from the binding's root view.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBinding
import com.example.daoan.clickandsee.ui.browser.interactor.BrowserSearchResultInteractor
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserSearchResultPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.impl.BrowserSearchResultPresenterImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrowserSearchResultPresenterDefinition : Function2<Scope, DefinitionParameters, BrowserSearchResultPresenter> {
    /**
     * Every dependency is read from params by position, so the call site must pass the binding
     * first and the interactor second to match these indices.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): BrowserSearchResultPresenter = BrowserSearchResultPresenterImpl(
        view = params.elementAt<FragmentWebBrowserBinding>(0, FragmentWebBrowserBinding::class),
        context = params.elementAt<FragmentWebBrowserBinding>(0, FragmentWebBrowserBinding::class).root.context,
        interactor = params.elementAt<BrowserSearchResultInteractor>(1, BrowserSearchResultInteractor::class)
    )
}
