/*
 * Builds the Room database that Koin hands out as AppDatabase, on the application context taken
 * from the Koin scope.
 */
package com.example.daoan.clickandsee.di

import androidx.room.Room
import com.example.daoan.clickandsee.base.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppDatabaseFactory : Function2<Scope, DefinitionParameters, AppDatabase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AppDatabase {
        // The database name is fixed, so each call opens the same database file; no migrations are
        // added before build().
        return Room.databaseBuilder(
                scope.androidContext().applicationContext,
                AppDatabase::class.java, "e1412-room")
                .build()
    }
}
