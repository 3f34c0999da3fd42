/*
 * Creates the ObjectBox store from the MyObjectBox builder, bound to the application context taken
 * from the Koin scope.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.data.model.MyObjectBox
import io.objectbox.BoxStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BoxStoreFactory : Function2<Scope, DefinitionParameters, BoxStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BoxStore {
        // The definition parameters are never read; only the scope's context feeds the builder.
        return MyObjectBox.builder().androidContext(scope.androidContext().applicationContext)
                .build()
    }
}
