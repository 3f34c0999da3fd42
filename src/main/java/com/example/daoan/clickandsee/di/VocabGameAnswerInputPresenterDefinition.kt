/*
 * Builds the answer-input presenter used by the vocabulary games, taking its view binding,
 * interactor and game type from injection parameters. The context is derived from the binding's
 * root view rather than passed separately.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.VocabGameAnswerInputViewBinding
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabGameAnswerInputInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabGameAnswerInputPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl.VocabGameAnswerInputPresenterImpl
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabGameAnswerInputPresenterDefinition : Function2<Scope, DefinitionParameters, VocabGameAnswerInputPresenter> {
    /**
     * Indices follow the caller's order, not this argument list: binding at 0, interactor at 1,
     * VocabStoreGameType at 2. A call site that passes the game type before the interactor would
     * therefore hand each slot the wrong type.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): VocabGameAnswerInputPresenter = VocabGameAnswerInputPresenterImpl(
        view = params.elementAt<VocabGameAnswerInputViewBinding>(0, VocabGameAnswerInputViewBinding::class),
        context = params.elementAt<VocabGameAnswerInputViewBinding>(0, VocabGameAnswerInputViewBinding::class).root.context,
        vocabStoreGameType = params.elementAt<VocabStoreGameType>(2, VocabStoreGameType::class),
        interactor = params.elementAt<VocabGameAnswerInputInteractor>(1, VocabGameAnswerInputInteractor::class)
    )
}
