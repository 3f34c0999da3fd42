/*
 * Wires the offline listening game presenter for Koin from its view binding, a selection-text
 * listener and a text-to-speech service. Parameter index 0 holds the
 * VocabListeningGameOfflineBinding and index 1 holds the SelectionTextViewInterface.
 * TextToSpeechService is looked up in the requesting scope, so it must be resolvable from there.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.VocabListeningGameOfflineBinding
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.presenter.VocabListeningGameOfflinePresenter
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.presenter.impl.VocabListeningGameOfflinePresenterImpl
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabListeningGameOfflinePresenterDefinition : Function2<Scope, DefinitionParameters, VocabListeningGameOfflinePresenter> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): VocabListeningGameOfflinePresenter = VocabListeningGameOfflinePresenterImpl(
        view = params.elementAt<VocabListeningGameOfflineBinding>(0, VocabListeningGameOfflineBinding::class),
        selectionTextViewListener = params.elementAt<SelectionTextViewInterface>(1, SelectionTextViewInterface::class),
        textToSpeechService = scope.get<TextToSpeechService>()
    )
}
