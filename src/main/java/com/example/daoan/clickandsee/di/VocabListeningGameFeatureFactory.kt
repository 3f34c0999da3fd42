/*
 * A Koin builder for VocabListeningGameFeature. It uses neither the scope nor the parameters, and
 * each call returns a new instance with no injected dependencies.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabListeningGameFeatureFactory: (Scope, DefinitionParameters) -> VocabListeningGameFeature {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VocabListeningGameFeature {
        return VocabListeningGameFeature()
    }
}
