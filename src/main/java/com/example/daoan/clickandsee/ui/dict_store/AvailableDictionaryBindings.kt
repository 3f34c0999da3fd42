/*
 * Connects AvailableDictionaryFeature and the fragment in both directions, using a binder owned by
 * the given LifecycleOwner. Feature output goes to the fragment as view models. Fragment UI events
 * go back to the feature as its inputs.
 */
package com.example.daoan.clickandsee.ui.dict_store

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryUiEventTransformer
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryViewModelTransformer

class AvailableDictionaryBindings(
    lifecycleOwner: LifecycleOwner, private val availableDictionaryFeature: AvailableDictionaryFeature
) :
    AndroidBindings<AvailableDictionaryFragment>(lifecycleOwner) {
    override fun setup(view: AvailableDictionaryFragment) {
        // Feature output is mapped to AvailableDictionaryViewModel and consumed by the fragment's
        // accept.
        binder.bind(availableDictionaryFeature to view using AvailableDictionaryViewModelTransformer())
        // Events the fragment emits through onNext are mapped into feature inputs.
        binder.bind(view to availableDictionaryFeature using AvailableDictionaryUiEventTransformer())
    }
}
