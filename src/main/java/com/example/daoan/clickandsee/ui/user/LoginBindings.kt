/*
 * Wires the login fragment to the user feature for the given lifecycle owner. Feature state
 * becomes the fragment's view model, the fragment's UI events become feature input, and the
 * feature's news goes to the failure listener.
 */
package com.example.daoan.clickandsee.ui.user

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.stores.user.UserUiEventTransformer
import com.example.daoan.clickandsee.stores.user.UserViewModelTransformer

class LoginBindings(
    lifecycleOwner: LifecycleOwner,
    private val userFeature: UserFeature,
    private val listener: LoginFailedListener)
    :AndroidBindings<LoginFragment>(lifecycleOwner) {

    /**
     * Both UI bindings go through a transformer. News reaches the listener unchanged, and the
     * listener reacts only to LoginFailed.
     */
    override fun setup(view: LoginFragment) {
        //UI Binding
        binder.bind((userFeature to view) using UserViewModelTransformer())
        //Business Logic Binding
        binder.bind(view to userFeature using UserUiEventTransformer())
        //Notification Binding
        binder.bind(userFeature.news to listener)
    }
}
