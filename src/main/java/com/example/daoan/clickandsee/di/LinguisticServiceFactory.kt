/*
 * Creates a LinguisticService bound to the application context taken from the Koin scope;
 * parameters are ignored.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.LinguisticService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LinguisticServiceFactory : Function2<Scope, DefinitionParameters, LinguisticService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LinguisticService {
        // Passing applicationContext gives the service the app-wide context, not a shorter-lived
        // one.
        return LinguisticService(scope.androidContext().applicationContext)
    }
}
