/*
 * Koin definition that builds the loading view presenter from a loading view binding and its
 * interactor, passed by the caller in that order; unlike the browser definitions, it needs no
 * context and resolves nothing from the scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.LoadingView2Binding
import com.example.daoan.clickandsee.ui.common.interactor.LoadingViewInteractor
import com.example.daoan.clickandsee.ui.common.presenter.LoadingViewPresenter
import com.example.daoan.clickandsee.ui.common.presenter.impl.LoadingViewPresenterImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadingViewPresenterDefinition :
    Function2<Scope, DefinitionParameters, LoadingViewPresenter> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoadingViewPresenter {
        val binding = parameters.component1<LoadingView2Binding>()
        val interactor = parameters.component2<LoadingViewInteractor>()
        return LoadingViewPresenterImpl(binding, interactor)
    }
}
