/*
 * A Koin builder for VocabStoreFilterFeature. It takes nothing from the scope or the definition
 * parameters and creates a fresh instance each time.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabStoreFilterFeatureFactory: (Scope, DefinitionParameters) -> VocabStoreFilterFeature {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): VocabStoreFilterFeature {
        return VocabStoreFilterFeature()
    }
}
