/*
 * Creates the statistic screen presenter for the vocabulary games, combining four injection
 * parameters with two services from the Koin scope. The binding at index 0 provides both the view
 * and, through its root, the context. The game type sits last at index 3, after the selection
 * listener at 1 and the interactor at 2.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding
import com.example.daoan.clickandsee.services.AudioPlayerService
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStatisticGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStatisticGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl.VocabStatisticGamePresenterImpl
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabStatisticGamePresenterDefinition : Function2<Scope, DefinitionParameters, VocabStatisticGamePresenter> {
    /**
     * TextToSpeechService and AudioPlayerService are resolved with scope.get each time this
     * definition runs. Whether the presenter shares those instances with other presenters depends
     * on how the services are declared.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): VocabStatisticGamePresenter = VocabStatisticGamePresenterImpl(
        view = params.elementAt<VocabGameStatisticViewBinding>(0, VocabGameStatisticViewBinding::class),
        context = params.elementAt<VocabGameStatisticViewBinding>(0, VocabGameStatisticViewBinding::class).root.context,
        gameType = params.elementAt<VocabStoreGameType>(3, VocabStoreGameType::class),
        selectionListener = params.elementAt<SelectionTextViewInterface>(1, SelectionTextViewInterface::class),
        interactor = params.elementAt<VocabStatisticGameInteractor>(2, VocabStatisticGameInteractor::class),
        textToSpeechService = scope.get<TextToSpeechService>(),
        audioPlayerService = scope.get<AudioPlayerService>()
    )
}
