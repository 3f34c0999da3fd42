/*
 * Koin definition that builds the first vocabulary speaking game presenter: the caller passes the
 * binding, interactor and selection text view interface in that order, the context comes from the
 * binding's root view, and only the text-to-speech service is resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.databinding.VocabSpeakingGame01Binding
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.interactor.VocabSpeakingGame01Interactor
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.presenter.VocabSpeakingGame01Presenter
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.presenter.impl.VocabSpeakingGame01PresenterImpl
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabSpeakingGame01PresenterDefinition :
    Function2<Scope, DefinitionParameters, VocabSpeakingGame01Presenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VocabSpeakingGame01Presenter {
        val binding = parameters.component1<VocabSpeakingGame01Binding>()
        val interactor = parameters.component2<VocabSpeakingGame01Interactor>()
        // Third positional parameter; a caller that passes only two makes this read fail.
        val stvi = parameters.component3<SelectionTextViewInterface>()
        val context = binding.root.context
        // Comes from the container, so without a registered text-to-speech definition the
        // presenter cannot be built.
        val tts = scope.get<TextToSpeechService>()
        return VocabSpeakingGame01PresenterImpl(
            binding, context, interactor, stvi, tts
        )
    }
}
