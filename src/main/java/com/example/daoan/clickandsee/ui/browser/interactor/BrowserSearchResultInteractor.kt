/*
 * Callback reporting which search result term the user tapped.
 */
package com.example.daoan.clickandsee.ui.browser.interactor

interface BrowserSearchResultInteractor {
    fun onTappedSearchResultItem(term: String)
}
