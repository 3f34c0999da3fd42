/*
 * A Koin builder that returns a new VocabListeningGameSettingsFeature on each call. It ignores the
 * scope and any definition parameters, so the feature gets no constructor arguments.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabListeningGameSettingsFeatureFactory: (Scope, DefinitionParameters) -> VocabListeningGameSettingsFeature {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VocabListeningGameSettingsFeature {
        return VocabListeningGameSettingsFeature()
    }
}
