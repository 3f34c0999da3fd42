/*
 * A Koin builder that returns a new VocabWritingGameSettingsFeature on every call. It does not use
 * the scope or any definition parameters.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabWritingGameSettingsFeatureFactory: (Scope, DefinitionParameters) -> VocabWritingGameSettingsFeature {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VocabWritingGameSettingsFeature {
        return VocabWritingGameSettingsFeature()
    }
}
