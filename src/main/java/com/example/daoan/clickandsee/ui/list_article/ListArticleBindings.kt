/*
 * Connects the article list screen to two MVICore features for the lifetime of the given lifecycle
 * owner. News from the filter feature become wishes for the list feature, list state becomes view
 * models for the fragment, and fragment UI events become list wishes.
 */
package com.example.daoan.clickandsee.ui.list_article

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature
import com.example.daoan.clickandsee.stores.list_article.ListArticleUiEventTransformer
import com.example.daoan.clickandsee.stores.list_article.ListArticleViewModelTransformer
import com.example.daoan.clickandsee.stores.list_article.NewsFilterNewsToListArticleWish
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature

class ListArticleBindings(lifecycleOwner: LifecycleOwner,
                          private val listArticleFeature: ListArticleFeature,
                          private val newsFilterFeature: NewsFilterFeature
) : AndroidBindings<ListArticleFragment>(lifecycleOwner) {

    override fun setup(view: ListArticleFragment) {
        // Each binding passes every emitted value through its transformer, so the three bindings
        // form one loop: filter to list, list to view, and view back to list.
        binder.bind(newsFilterFeature.news to listArticleFeature using NewsFilterNewsToListArticleWish())
        binder.bind(listArticleFeature to view using ListArticleViewModelTransformer())
        binder.bind(view to listArticleFeature using ListArticleUiEventTransformer())
    }
}
