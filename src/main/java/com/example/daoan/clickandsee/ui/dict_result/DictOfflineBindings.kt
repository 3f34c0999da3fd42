/*
 * Connects the offline dictionary page to its stores through the lifecycle owner's binder, in two
 * directions. The combined states of the available-dictionary, result and user features become the
 * fragment's view model. The fragment's UI events become inputs of the result feature.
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

class DictOfflineBindings(
    lifecycleOwner: LifecycleOwner,
    private val availableDictionaryFeature: AvailableDictionaryFeature,
    private val dictResultFeature: DictResultFeature,
    private val userFeature: UserFeature
) : AndroidBindings<DictOfflineFragment>(lifecycleOwner) {

    override fun setup(view: DictOfflineFragment) {
        // The result view model transformer is fed the states of all three features together.
        binder.bind(
            (combineLatest(availableDictionaryFeature, dictResultFeature, userFeature) to view
                    using DictResultViewModelTransformer())
        )

        // Unlike the community page, UI events here drive the shared DictResultFeature rather than
        // a page-specific feature.
        binder.bind(
            (view to dictResultFeature
                    using DictResultUiEventTransformer()
                    )
        )
    }
}
