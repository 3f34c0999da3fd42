/*
 * Callback a bottom bar uses to report that it was dismissed.
 */
package com.example.daoan.clickandsee.ui.browser.interactor

interface BrowserBottomBarInteractor {
    fun onDismiss()
}
