/*
 * Koin definition that creates a DictionaryRepositoryImpl from the scope's ObjectBox BoxStore and
 * the Android context; it reads no definition parameters.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.data.repository.DictionaryRepository
import com.example.daoan.clickandsee.data.repository.DictionaryRepositoryImpl

import io.objectbox.BoxStore

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DictionaryRepositoryDefinition :
  Function2<Scope, DefinitionParameters, DictionaryRepository> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DictionaryRepository {
    val store = scope.get<BoxStore>()
    // Passing applicationContext means the repository keeps the app-wide context rather than
    // whatever androidContext() returned, which needs Koin to have been started with an Android
    // context.
    val context = scope.androidContext().applicationContext
    return DictionaryRepositoryImpl(store, context)
  }
}
