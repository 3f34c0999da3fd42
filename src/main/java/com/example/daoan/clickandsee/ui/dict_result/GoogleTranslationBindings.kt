/*
 * Feeds a GoogleTranslationFragment the same combined view model as the other result pages, built
 * from the available-dictionary, result and user features by DictResultViewModelTransformer. Only
 * this one direction is bound: the fragment sends no UI events back to the DictResultFeature.
 */
package com.example.daoan.clickandsee.ui.dict_result

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultViewModelTransformer
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.example.daoan.clickandsee.utils.combineLatest

class GoogleTranslationBindings(
    lifecycleOwner: LifecycleOwner,
    private val availableDictionaryFeature: AvailableDictionaryFeature,
    private val dictResultFeature: DictResultFeature,
    private val userFeature: UserFeature
) : AndroidBindings<GoogleTranslationFragment>(lifecycleOwner) {

    override fun setup(view: GoogleTranslationFragment) {
        binder.bind(
            combineLatest(
                availableDictionaryFeature,
                dictResultFeature,
                userFeature
            ) to view using DictResultViewModelTransformer()
        )
    }

}
