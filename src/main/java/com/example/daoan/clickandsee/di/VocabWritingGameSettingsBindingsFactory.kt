/*
 * Builds VocabWritingGameSettingsBindings for Koin from the lifecycle owner the caller passes and
 * the VocabWritingGameSettingsFeature resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.VocabWritingGameSettingsBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabWritingGameSettingsBindingsFactory :
    Function2<Scope, DefinitionParameters, VocabWritingGameSettingsBindings> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): VocabWritingGameSettingsBindings {
        // Only the first passed parameter is read, and it must be a lifecycle owner.
        val (parameters1: LifecycleOwner) = parameters
        return VocabWritingGameSettingsBindings(
            parameters1,
            scope.get<VocabWritingGameSettingsFeature>()
        )
    }
}
