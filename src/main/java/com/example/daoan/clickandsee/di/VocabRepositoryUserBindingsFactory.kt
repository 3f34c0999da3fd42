/*
 * Builds VocabRepositoryUserBindings for Koin, pairing the one lifecycle owner supplied by the
 * caller with the UserFeature resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.data.repository.VocabRepositoryUserBindings
import com.example.daoan.clickandsee.stores.user.UserFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabRepositoryUserBindingsFactory :
    Function2<Scope, DefinitionParameters, VocabRepositoryUserBindings> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): VocabRepositoryUserBindings {
        // Only the first passed parameter is read, and a lifecycle owner must be in that position.
        val (lifecycleOwner: LifecycleOwner) = parameters
        return VocabRepositoryUserBindings(
            lifecycleOwner,
            scope.get<UserFeature>()
        )
    }
}
