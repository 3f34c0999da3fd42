/*
 * Gives Koin a DownloadableDictionaryFeature made with no arguments, ignoring both the scope and
 * the definition parameters.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.dict_store.DownloadableDictionaryFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadableDictionaryFeatureFactory : Function2<Scope, DefinitionParameters, DownloadableDictionaryFeature> {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadableDictionaryFeature {
        // A fresh instance is returned per call; how often that happens depends on the
        // registration kind.
        return DownloadableDictionaryFeature(
                )
    }
}
