/*
 * Binds the VocabularyRepository interface to VocabularyRepositoryImpl, constructed with the
 * application context taken from the Koin scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.data.repository.VocabularyRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabularyRepositoryFactory : Function2<Scope, DefinitionParameters, VocabularyRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): VocabularyRepository {
        // Only the context is injected; the declared return type keeps callers from seeing the
        // Impl class.
        return VocabularyRepositoryImpl(scope.androidContext().applicationContext)
    }
}
