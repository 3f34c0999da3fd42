/*
 * Contract for refreshing the tab manager from BrowserViewModel and destroying it.
 */
package com.example.daoan.clickandsee.ui.browser.presenter

import com.example.daoan.clickandsee.stores.browser.BrowserViewModel

interface BrowserTabManagerPresenter {
    fun onUpdateView(model: BrowserViewModel)
    fun onDestroyView()
}
