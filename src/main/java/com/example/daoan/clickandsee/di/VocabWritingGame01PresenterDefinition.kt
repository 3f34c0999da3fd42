/*
 * Provides Koin with the presenter for the first writing game, built from its view binding, a
 * text-selection listener and the vocabulary repository. The binding sits at index 0 and also
 * yields the context through its root view, and the listener sits at index 1.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.databinding.VocabWritingGame01Binding
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.presenter.VocabWritingGame01Presenter
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.presenter.impl.VocabWritingGame01PresenterImpl
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabWritingGame01PresenterDefinition : Function2<Scope, DefinitionParameters, VocabWritingGame01Presenter> {
    /**
     * VocabularyRepository is not passed by the caller but resolved from the scope, so the screen
     * only supplies UI-side objects.
     */
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): VocabWritingGame01Presenter = VocabWritingGame01PresenterImpl(
        view = params.elementAt<VocabWritingGame01Binding>(0, VocabWritingGame01Binding::class),
        context = params.elementAt<VocabWritingGame01Binding>(0, VocabWritingGame01Binding::class).root.context,
        textSelectionListener = params.elementAt<SelectionTextViewInterface>(1, SelectionTextViewInterface::class),
        vocabularyRepository = scope.get<VocabularyRepository>()
    )
}
