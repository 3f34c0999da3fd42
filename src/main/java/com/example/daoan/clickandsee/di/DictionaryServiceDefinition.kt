/*
 * Creates DictionaryService from the application context and a StaticFileService resolved from the
 * same scope. The definition parameters are ignored.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.DictionaryService
import com.example.daoan.clickandsee.services.StaticFileService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [DictionaryService]
 */
internal object DictionaryServiceDefinition : Function2<Scope, DefinitionParameters, DictionaryService> {
  /**
   * Passing applicationContext gives the service a context for the whole process, even if the
   * context registered with Koin lives for a shorter time.
   */
  override operator fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ): DictionaryService = DictionaryService(
    scope.androidContext()
      .applicationContext,
    scope.get<StaticFileService>()
  )
}
