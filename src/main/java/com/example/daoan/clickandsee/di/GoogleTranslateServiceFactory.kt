/*
 * Builds GoogleTranslateService from the SharedPrefService and FetchService that Koin resolves
 * from the current scope, instead of creating those dependencies here.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.FetchService
import com.example.daoan.clickandsee.services.GoogleTranslateService
import com.example.daoan.clickandsee.services.SharedPrefService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GoogleTranslateServiceFactory : Function2<Scope, DefinitionParameters, GoogleTranslateService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GoogleTranslateService {
        // Both are resolved when this runs; if either has no definition reachable from the scope,
        // Koin throws and no service is built.
        return GoogleTranslateService(
                scope.get(SharedPrefService::class),
                scope.get(FetchService::class)
                )
    }
}
