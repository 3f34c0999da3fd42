/*
 * Connects the DictResultFragment bottom sheet to its features. The combined output of the
 * available-dictionary, result and user features becomes a DictResultViewModel delivered to
 * accept, and the tab events the fragment pushes through its PublishSubject become input for the
 * DictResultFeature. Both bindings follow the lifecycle owner passed in.
 */
package com.example.daoan.clickandsee.ui.dict_result

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultUiEventTransformer
import com.example.daoan.clickandsee.stores.dict_result.DictResultViewModelTransformer
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.utils.combineLatest

class DictResultBindings(
    lifecycleOwner: LifecycleOwner,
    private val availableDictionaryFeature: AvailableDictionaryFeature,
    private val dictResultFeature: DictResultFeature,
    private val userFeature: UserFeature
) : AndroidBindings<DictResultFragment>(lifecycleOwner) {
    override fun setup(view: DictResultFragment) {
        binder.bind(
            combineLatest(
                availableDictionaryFeature,
                dictResultFeature,
                userFeature
            ) to view using DictResultViewModelTransformer()
        )
        // The fragment is the ObservableSource here, so events it emits before this binding
        // subscribes are not replayed.
        binder.bind(view to dictResultFeature using DictResultUiEventTransformer())
    }
}
