/*
 * Builds VocabSpeakingGameSettingsBindings for Koin from a lifecycle owner supplied by the caller
 * and the VocabSpeakingGameSettingsFeature resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.VocabSpeakingGameSettingsBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabSpeakingGameSettingsBindingsFactory :
    Function2<Scope, DefinitionParameters, VocabSpeakingGameSettingsBindings> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): VocabSpeakingGameSettingsBindings {
        // Only the first passed parameter is used, and it must be a lifecycle owner. The settings
        // feature is never taken from the caller.
        val (parameters1: LifecycleOwner) = parameters
        return VocabSpeakingGameSettingsBindings(
            parameters1,
            scope.get<VocabSpeakingGameSettingsFeature>()
        )
    }
}
