/*
 * Supplies Koin with the flash-card game content presenter, mixing four caller-supplied parameters
 * with two services resolved from the current scope. The parameter order is fixed: binding at 0,
 * Context at 1, interactor at 2 and selection-text listener at 3. The context is passed in as its
 * own parameter rather than taken from the binding's root view.
 */
package com.example.daoan.clickandsee.di

import android.content.Context

import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.databinding.FragmentFlashCardsGameBinding
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.interactor.FlashCardsGameContentInteractor
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.presenter.FlashCardsGameContentPresenter
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.presenter.impl.FlashCardsGameContentPresenterImpl
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FlashCardsGameContentPresenterDefinition : Function2<Scope, DefinitionParameters, FlashCardsGameContentPresenter> {
    /**
     * The params indices follow the call site's order, not the order of the arguments below.
     * VocabularyRepository and TextToSpeechService come from scope.get, so both must be resolvable
     * in the scope where this presenter is created.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): FlashCardsGameContentPresenter = FlashCardsGameContentPresenterImpl(
        context = params.elementAt<Context>(1, Context::class),
        binding = params.elementAt<FragmentFlashCardsGameBinding>(0, FragmentFlashCardsGameBinding::class),
        interactor = params.elementAt<FlashCardsGameContentInteractor>(2, FlashCardsGameContentInteractor::class),
        selectionTextListener = params.elementAt<SelectionTextViewInterface>(3, SelectionTextViewInterface::class),
        vocabularyRepository = scope.get<VocabularyRepository>(),
        textToSpeechService = scope.get<TextToSpeechService>()
    )
}
