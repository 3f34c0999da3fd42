/*
 * Contract for showing CustomSpannableString search results and tearing the view down.
 */
package com.example.daoan.clickandsee.ui.browser.presenter

import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString

interface BrowserSearchResultPresenter {
    fun onUpdateView(searchResults: List<CustomSpannableString>)
    fun onDestroyView()
}
