/*
 * Connects the news search feature and its fragment in both directions. The feature's output is
 * mapped to view models by NewsSearchViewModelTransformer and fed to the fragment. The fragment's
 * UI events are mapped by NewsSearchUiEventTransformer into feature input. The binder comes from
 * AndroidBindings and is scoped to the given lifecycle owner.
 */
package com.example.daoan.clickandsee.ui.news_search

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.news_search.NewsSearchFeature
import com.example.daoan.clickandsee.stores.news_search.NewsSearchUiEventTransformer
import com.example.daoan.clickandsee.stores.news_search.NewsSearchViewModelTransformer

class NewsSearchBindings(
    lifecycleOwner: LifecycleOwner,
    private val newsSearchFeature: NewsSearchFeature
) : AndroidBindings<NewsSearchFragment>(lifecycleOwner) {
    override fun setup(view: NewsSearchFragment) {
        binder.bind(newsSearchFeature to view using NewsSearchViewModelTransformer())
        binder.bind(view to newsSearchFeature using NewsSearchUiEventTransformer())
    }
}
