/*
 * Builds LoginBindings for Koin from a lifecycle owner and a login-failed listener supplied by the
 * caller, plus the UserFeature held in the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.ui.user.LoginBindings
import com.example.daoan.clickandsee.ui.user.LoginFailedListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginBindingsFactory : Function2<Scope, DefinitionParameters, LoginBindings> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoginBindings {
        // Read by position: the lifecycle owner must be passed first and the listener second.
        val (parameters1: LifecycleOwner, parameters2: LoginFailedListener) = parameters
        // The UserFeature comes from the scope, so callers never pass it, though it sits between
        // the two caller values here.
        return LoginBindings(
            parameters1,
            scope.get<UserFeature>(),
            parameters2
        )
    }
}
