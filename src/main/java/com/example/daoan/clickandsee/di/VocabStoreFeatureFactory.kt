/*
 * A Koin builder that ignores its scope and parameters and returns a new VocabStoreFeature on each
 * call.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabStoreFeatureFactory: (Scope, DefinitionParameters) -> VocabStoreFeature {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VocabStoreFeature {
        return VocabStoreFeature()
    }
}
