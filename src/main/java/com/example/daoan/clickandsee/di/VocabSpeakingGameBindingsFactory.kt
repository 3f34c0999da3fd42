/*
 * Builds VocabSpeakingGameBindings for Koin. The lifecycle owner and the game feature come from
 * the caller, while the settings feature is resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.VocabSpeakingGameBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabSpeakingGameBindingsFactory : Function2<Scope, DefinitionParameters, VocabSpeakingGameBindings> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VocabSpeakingGameBindings {
        // The caller passes the lifecycle owner first and the game feature second. The game
        // feature is supplied on each call, unlike the settings feature.
        val (params1: LifecycleOwner, parameters2: VocabSpeakingGameFeature) = parameters
        return VocabSpeakingGameBindings(
            params1,
            parameters2,
            scope.get<VocabSpeakingGameSettingsFeature>(),
        )
    }
}
