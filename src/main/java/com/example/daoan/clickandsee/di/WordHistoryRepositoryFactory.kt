/*
 * Supplies WordHistoryRepository by asking the Room AppDatabase for it rather than constructing a
 * repository here.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.base.AppDatabase
import com.example.daoan.clickandsee.data.repository.WordHistoryRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WordHistoryRepositoryFactory : Function2<Scope, DefinitionParameters, WordHistoryRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): WordHistoryRepository {
        // scope.get resolves AppDatabase first, so this throws when no database definition is
        // reachable; the result is whatever wordHistoryRepository() returns.
        return scope.get<AppDatabase>().wordHistoryRepository()
    }
}
