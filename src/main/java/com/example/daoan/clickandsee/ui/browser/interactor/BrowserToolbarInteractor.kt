/*
 * Callbacks reporting toolbar focus changes and edited text, which may be null.
 */
package com.example.daoan.clickandsee.ui.browser.interactor

interface BrowserToolbarInteractor {
    fun onFocusChanged(hasFocus: Boolean)
    fun onTextChanged(term: String?)
}
