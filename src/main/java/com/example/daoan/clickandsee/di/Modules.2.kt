package com.example.daoan.clickandsee.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * override = true lets these definitions replace same-type definitions already loaded instead of
 * raising a conflict.
 */
val applicationModule = module(override = true) {
    single { BoxStoreFactory(this, it) }
    single { SharedPrefServiceFactory(this, it) }
    single { RetrofitClientServiceFactory(this, it) }
    single { DownloadableDictionaryFeatureFactory(this, it) }
    single { AvailableDictionaryFeatureFactory(this, it) }
    single { GoogleTranslateServiceFactory(this, it) }
    single { LinguisticServiceFactory(this, it) }
    single { TextToSpeechServiceFactory(this, it) }
    single { VocabularyRepositoryFactory(this, it) }
    scope(named("fragNavScope")) { FragNavControllerScopeDeclaration(this) }
    single { AppDatabaseFactory(this, it) }
    single { WordHistoryRepositoryFactory(this, it) }
    // One tab manager and feature per open browser scope.
    scope(named("browserScope")) {
        scoped { BrowserTabManagerFactory(this, it) }
        scoped { BrowserFeatureFactory(this, it) }
    }
}
