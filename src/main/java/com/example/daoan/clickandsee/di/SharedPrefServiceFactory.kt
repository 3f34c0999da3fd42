/*
 * Creates SharedPrefService on the application context from the Koin scope, leaving the definition
 * parameters unused.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.SharedPrefService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SharedPrefServiceFactory : Function2<Scope, DefinitionParameters, SharedPrefService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SharedPrefService {
        // The app-wide context is passed, so the service does not hold a shorter-lived context.
        return SharedPrefService(scope.androidContext().applicationContext)
    }
}
