/*
 * Connects the news filter feature and its fragment in both directions. The feature's output is
 * mapped to view models by NewsFilterViewModelTransformer and fed to the fragment. The fragment's
 * UI events are mapped by NewsFilterUiEventTransformer into feature input. The binder comes from
 * AndroidBindings and is scoped to the given lifecycle owner.
 */
package com.example.daoan.clickandsee.ui.news_filter

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterUiEventTransformer
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterViewModelTransformer

class NewsFilterBindings(
    lifecycleOwner: LifecycleOwner,
    private val newsFilterFeature: NewsFilterFeature
) : AndroidBindings<NewsFilterFragment>(lifecycleOwner) {
    override fun setup(view: NewsFilterFragment) {
        binder.bind(newsFilterFeature to view using NewsFilterViewModelTransformer())
        binder.bind(view to newsFilterFeature using NewsFilterUiEventTransformer())
    }
}
