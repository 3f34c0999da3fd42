/*
 * Koin definition that builds the fetch service around the dictionary service resolved from the
 * scope; caller parameters go unused, and resolution fails if no dictionary service is registered.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.DictionaryService
import com.example.daoan.clickandsee.services.FetchService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FetchServiceDefinition :
    Function2<Scope, DefinitionParameters, FetchService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FetchService {
        val dictionaryService = scope.get<DictionaryService>()
        return FetchService(dictionaryService)
    }
}
