/*
 * Builds the loading-screen presenter for the vocabulary store games from a single injection
 * parameter, the VocabStoreGameLoadingViewBinding at index 0.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameLoadingPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl.VocabStoreGameLoadingPresenterImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabStoreGameLoadingPresenterDefinition : Function2<Scope, DefinitionParameters, VocabStoreGameLoadingPresenter> {
    /**
     * No scope lookups are made, and the presenter receives only its view, with no context or
     * interactor.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): VocabStoreGameLoadingPresenter = VocabStoreGameLoadingPresenterImpl(
        view = params.elementAt<VocabStoreGameLoadingViewBinding>(0, VocabStoreGameLoadingViewBinding::class)
    )
}
