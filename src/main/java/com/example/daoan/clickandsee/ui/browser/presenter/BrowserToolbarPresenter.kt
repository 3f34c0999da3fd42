/*
 * Toolbar contract: start a Google search for a term, refresh from BrowserViewModel, then destroy.
 */
package com.example.daoan.clickandsee.ui.browser.presenter

import com.example.daoan.clickandsee.stores.browser.BrowserViewModel

interface BrowserToolbarPresenter {
    fun onGoogleSearch(term: String)
    fun onUpdateView(model: BrowserViewModel)
    fun onDestroyView()
}
