/*
 * Connects BrowserFeature and WebBrowserFragment in both directions under the given
 * LifecycleOwner. The feature's output is mapped by BrowserViewModelTransformer into the fragment,
 * and the fragment's UI events are mapped by BrowserUiEventTransformer back into the feature.
 */
package com.example.daoan.clickandsee.ui.browser

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.browser.BrowserFeature
import com.example.daoan.clickandsee.stores.browser.BrowserUiEventTransformer
import com.example.daoan.clickandsee.stores.browser.BrowserViewModelTransformer

class WebBrowserBindings(
    lifecycleOwner: LifecycleOwner,
    private val browserFeature: BrowserFeature
):AndroidBindings<WebBrowserFragment>(lifecycleOwner) {
    override fun setup(view: WebBrowserFragment) {
        binder.bind(browserFeature to view using BrowserViewModelTransformer())
        binder.bind(view to browserFeature using BrowserUiEventTransformer())
    }

}
