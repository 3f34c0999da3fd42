/*
 * Reports page load progress to a listener, but only while the WebView holds a real, valid URL.
 */
package com.example.daoan.clickandsee.utils.webview

import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView

class CustomWebChromeClient(private val listener: WebChromeClientCallbackListener): WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Elvis binds tighter than &&, so about:blank or a null url (let yields null, elvis gives
        // false) count as invalid; otherwise URLUtil.isValidUrl decides.
        val validWebViewUrl = view?.url != "about:blank" && view?.url?.let {
            URLUtil.isValidUrl(it)
        } ?: false

        if (validWebViewUrl) {
            view?.let {
                listener.onProgressChanged(newProgress, view.url)
            }
        }
    }
}
