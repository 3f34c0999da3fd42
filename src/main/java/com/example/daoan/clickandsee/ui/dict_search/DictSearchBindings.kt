/*
 * Connects a DictSearchFeature and a DictSearchFragment for the lifetime of the given
 * LifecycleOwner. Feature states reach the fragment through DictSearchViewModelTransformer, and
 * the fragment's UI events reach the feature through DictSearchUiEventTransformer. Nothing flows
 * until setup receives the view.
 */
package com.example.daoan.clickandsee.ui.dict_search

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.dict_search.DictSearchFeature
import com.example.daoan.clickandsee.stores.dict_search.DictSearchUiEventTransformer
import com.example.daoan.clickandsee.stores.dict_search.DictSearchViewModelTransformer

class DictSearchBindings(
    lifecycleOwner: LifecycleOwner,
    private val dictSearchFeature: DictSearchFeature
) : AndroidBindings<DictSearchFragment>(lifecycleOwner) {

    override fun setup(view: DictSearchFragment) {
        binder.bind(dictSearchFeature to view using DictSearchViewModelTransformer())
        binder.bind(view to dictSearchFeature using DictSearchUiEventTransformer())
    }
}
