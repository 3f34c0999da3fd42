/*
 * Koin definition that builds the download manager service from dependencies resolved from the
 * container; the caller's parameters go unused.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.data.repository.DictionaryRepository
import com.example.daoan.clickandsee.services.download_manager.DownloadManagerService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadManagerServiceDefinition :
    Function2<Scope, DefinitionParameters, DownloadManagerService> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DownloadManagerService {
        // Takes the application context, so the service keeps no activity or view context alive.
        val appContext = scope.androidContext().applicationContext
        val dictionaryRepository = scope.get<DictionaryRepository>()
        return DownloadManagerService(appContext, dictionaryRepository)
    }
}
