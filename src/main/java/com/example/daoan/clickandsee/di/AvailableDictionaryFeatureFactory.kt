/*
 * Gives Koin an AvailableDictionaryFeature made with no arguments; the scope and definition
 * parameters are not read.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AvailableDictionaryFeatureFactory : Function2<Scope, DefinitionParameters, AvailableDictionaryFeature> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AvailableDictionaryFeature {
        // Each call returns a new object; sharing depends only on how the definition is
        // registered.
        return AvailableDictionaryFeature(
                )
    }
}
