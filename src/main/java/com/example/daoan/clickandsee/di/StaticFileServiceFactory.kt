/*
 * Creates StaticFileService from the application context held by Koin, not an activity context.
 * This needs an Android context to have been given to Koin when it started.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.StaticFileService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StaticFileServiceFactory: (Scope, DefinitionParameters) -> StaticFileService {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): StaticFileService {
        return StaticFileService(context = scope.androidContext().applicationContext)
    }
}
