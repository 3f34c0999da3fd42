/*
 * Binds the TextToSpeechService interface to TextToSpeechServiceImpl, built on the application
 * context from the Koin scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.services.TextToSpeechServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TextToSpeechServiceFactory : Function2<Scope, DefinitionParameters, TextToSpeechService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): TextToSpeechService {
        // Callers receive only the interface type, so changing the implementation touches just
        // this line.
        return TextToSpeechServiceImpl(scope.androidContext().applicationContext)
    }
}
