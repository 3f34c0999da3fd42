/*
 * Builds MainActivityBindings for Koin from a lifecycle owner and a logged-in listener passed by
 * the caller, together with the UserFeature resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.activity.MainActivityBindings
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.ui.user.LoggedInListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainActivityBindingsFactory :
    Function2<Scope, DefinitionParameters, MainActivityBindings> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MainActivityBindings {
        // Order matters: the first parameter is the lifecycle owner and the second the listener.
        val (params1: LifecycleOwner, loggedInListener: LoggedInListener) = parameters
        return MainActivityBindings(
            params1,
            scope.get<UserFeature>(),
            loggedInListener
        )
    }
}
