/*
 * Creates the welcome screen presenter for the vocabulary store games from two injection
 * parameters: the view binding at index 0 and the WelcomeVocabStoreGameInteractor at index 1.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.WelcomeVocabStoreGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.WelcomeVocabStoreGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl.WelcomeVocabStoreGamePresenterImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WelcomeVocabStoreGamePresenterDefinition : Function2<Scope, DefinitionParameters, WelcomeVocabStoreGamePresenter> {
    /**
     * The binding at index 0 is read twice, once for its root view's context and once as the view
     * itself. Both reads take the same element, so the context always comes from that binding's
     * own view hierarchy.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): WelcomeVocabStoreGamePresenter = WelcomeVocabStoreGamePresenterImpl(
        context = params.elementAt<WelcomeVocabStoreGameViewBinding>(0, WelcomeVocabStoreGameViewBinding::class).root.context,
        view = params.elementAt<WelcomeVocabStoreGameViewBinding>(0, WelcomeVocabStoreGameViewBinding::class),
        interactor = params.elementAt<WelcomeVocabStoreGameInteractor>(1, WelcomeVocabStoreGameInteractor::class)
    )
}
