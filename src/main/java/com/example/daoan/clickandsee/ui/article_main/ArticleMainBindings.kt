/*
 * Connects ArticleMainFragment to ArticleMainFeature in both directions through an MVICore binder
 * scoped to the given lifecycle owner.
 */
package com.example.daoan.clickandsee.ui.article_main

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.article_main.ArticleMainFeature
import com.example.daoan.clickandsee.stores.article_main.ArticleMainUiEventTransformer
import com.example.daoan.clickandsee.stores.article_main.ArticleMainViewModelTransformer

class ArticleMainBindings(
    lifecycleOwner: LifecycleOwner,
    private val articleMainFeature: ArticleMainFeature
) : AndroidBindings<ArticleMainFragment>(lifecycleOwner) {
    /**
     * Feature states are mapped to view models that the fragment consumes, and fragment UI events
     * are mapped to feature wishes. Each direction has its own transformer.
     */
    override fun setup(view: ArticleMainFragment) {
        binder.bind(
            articleMainFeature to view using ArticleMainViewModelTransformer())
        binder.bind(
            view to articleMainFeature using ArticleMainUiEventTransformer())
    }
}
