/*
 * Supplies the SpeechToTextService implementation, built from the application context and a
 * FetchService resolved from the same scope; definition parameters are ignored.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.FetchService
import com.example.daoan.clickandsee.services.SpeechToTextService
import com.example.daoan.clickandsee.services.SpeechToTextServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SpeechToTextFactory : (Scope, DefinitionParameters) -> SpeechToTextService {
  override fun invoke(scope: Scope, params: DefinitionParameters): SpeechToTextService {
    // The application context is passed so the service holds no shorter-lived context, and
    // FetchService must already be defined in Koin or get throws.
    return SpeechToTextServiceImpl(
        scope.androidContext().applicationContext, scope.get<FetchService>())
  }
}
