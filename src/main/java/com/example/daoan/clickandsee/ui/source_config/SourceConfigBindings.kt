/*
 * Connects the news filter feature and the source config dialog in both directions for the
 * lifecycle owner's lifetime. Feature output is turned into view models that the fragment
 * consumes, and the fragment's UI events are turned into feature input.
 */
package com.example.daoan.clickandsee.ui.source_config

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterUiEventTransformer
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterViewModelTransformer

class SourceConfigBindings(lifecycleOwner: LifecycleOwner, private val newsFilterFeature: NewsFilterFeature) : AndroidBindings<SourceConfigFragment>(lifecycleOwner) {

    override fun setup(view: SourceConfigFragment) {
        binder.bind(newsFilterFeature to view using NewsFilterViewModelTransformer())
        binder.bind(view to newsFilterFeature using NewsFilterUiEventTransformer())
    }
}
