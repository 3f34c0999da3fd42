/*
 * Wires the user store to MainActivity through an MVICore binder whose lifetime AndroidBindings
 * ties to the given lifecycle owner. Feature state is turned into a UserViewModel for the
 * activity's accept, the activity's UserUiEvents are turned into feature input, and feature news
 * goes to LoggedInListener.
 */
package com.example.daoan.clickandsee.activity

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.stores.user.UserUiEventTransformer
import com.example.daoan.clickandsee.stores.user.UserViewModelTransformer
import com.example.daoan.clickandsee.ui.user.LoggedInListener

class MainActivityBindings(
    lifecycleOwner: LifecycleOwner,
    private val userFeature: UserFeature,
    private val loggedInListener: LoggedInListener
) : AndroidBindings<MainActivity>(lifecycleOwner) {

    override fun setup(view: MainActivity) {
        // update uiModel -> view
        binder.bind(
            userFeature to view using UserViewModelTransformer()
        )
        // update user iteract -> store
        binder.bind(
            view to userFeature using UserUiEventTransformer()
        )
        // news -> login status
        binder.bind(
            userFeature.news to loggedInListener
        )
    }
}
