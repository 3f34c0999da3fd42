/*
 * A function object that Koin invokes to create a VocabWritingGameFeature. It ignores the scope
 * and parameters and constructs a new instance with no arguments.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabWritingGameFeatureFactory: (Scope, DefinitionParameters) -> VocabWritingGameFeature {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VocabWritingGameFeature {
        return VocabWritingGameFeature()
    }
}
