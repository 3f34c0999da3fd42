/*
 * Gives Koin a RetrofitClientService made with its no-argument constructor, using neither scope
 * nor parameters.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.RetrofitClientService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RetrofitClientServiceFactory : Function2<Scope, DefinitionParameters, RetrofitClientService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RetrofitClientService {
        // Nothing is injected, so the service sets up its own client.
        return RetrofitClientService()
    }
}
