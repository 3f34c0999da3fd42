/*
 * Wires a DictOnlineFragment to the shared result store in both directions. The outputs of the
 * available-dictionary, result and user features are combined and turned into a
 * DictResultViewModel for the fragment's accept, and the fragment's DictResultUiEvent emissions
 * are transformed and sent back into the DictResultFeature. AndroidBindings ties both bindings to
 * the lifecycle owner given here.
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

class DictOnlineBindings(
            lifecycleOwner: LifecycleOwner,
            private val availableDictionaryFeature: AvailableDictionaryFeature,
            private val dictResultFeature: DictResultFeature,
            private val userFeature: UserFeature
) : AndroidBindings<DictOnlineFragment>(
    lifecycleOwner
) {

    override fun setup(view: DictOnlineFragment) {
        binder.bind(
            combineLatest(
                availableDictionaryFeature,
                dictResultFeature,
                userFeature
            ) to view using DictResultViewModelTransformer()
        )
        // Only events this fragment emits through its onNext reach the feature, such as its web
        // view history update.
        binder.bind(
            view to dictResultFeature using DictResultUiEventTransformer()
        )
    }

}
