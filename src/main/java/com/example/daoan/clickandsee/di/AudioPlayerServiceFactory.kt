/*
 * Builds the audio player service for Koin. As a Function2 of Scope and DefinitionParameters it
 * fits a Koin definition, and it ignores any passed parameters.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.AudioPlayerService
import com.example.daoan.clickandsee.services.AudioPlayerServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AudioPlayerServiceFactory : Function2<Scope, DefinitionParameters, AudioPlayerService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AudioPlayerService {
        // Taking applicationContext keeps the service from holding a shorter-lived context.
        return AudioPlayerServiceImpl(scope.androidContext().applicationContext)
    }
}
