/*
 * Connects a UserFeature and a VocabularyRepositoryImpl in both directions through mvicore
 * bindings, which stay active only while the given lifecycle owner allows.
 */
package com.example.daoan.clickandsee.data.repository

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.stores.user.UserUiEventTransformer
import com.example.daoan.clickandsee.stores.user.UserViewModelTransformer

class VocabRepositoryUserBindings(
    lifecycleOwner: LifecycleOwner,
    private val userFeature: UserFeature
) : AndroidBindings<VocabularyRepositoryImpl>(lifecycleOwner) {
    override fun setup(view: VocabularyRepositoryImpl) {
        // Feature output reaches the repository after UserViewModelTransformer converts it.
        binder.bind(userFeature to view using UserViewModelTransformer())
        // Repository output flows back into the feature through UserUiEventTransformer.
        binder.bind(view to userFeature using UserUiEventTransformer())
    }

}
