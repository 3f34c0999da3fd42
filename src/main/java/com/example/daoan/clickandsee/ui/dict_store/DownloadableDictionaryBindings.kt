/*
 * Connects the downloadable-dictionary feature and its fragment in both directions. Feature state
 * is turned into view models for the fragment, and fragment UI events are turned into feature
 * input, each through its own transformer. AndroidBindings ties both connections to the given
 * lifecycle owner.
 */
package com.example.daoan.clickandsee.ui.dict_store

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.dict_store.DownloadableDictionaryFeature
import com.example.daoan.clickandsee.stores.dict_store.DownloadableDictionaryUiEventTransformer
import com.example.daoan.clickandsee.stores.dict_store.DownloadableDictionaryViewModelTransformer

class DownloadableDictionaryBindings(
    lifecycleOwner: LifecycleOwner,
    private val  downloadableDictionaryFeature: DownloadableDictionaryFeature
) : AndroidBindings<DownloadableDictionaryFragment>(lifecycleOwner) {

    override fun setup(view: DownloadableDictionaryFragment) {
        binder.bind(
            downloadableDictionaryFeature to view using DownloadableDictionaryViewModelTransformer()
        )
        binder.bind(
            view to downloadableDictionaryFeature using DownloadableDictionaryUiEventTransformer()
        )
    }
}
