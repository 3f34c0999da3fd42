/*
 * Forwards each string that page JavaScript passes to postMessage, which @JavascriptInterface
 * makes callable, unchanged to the listener's onMessage.
 */
package com.example.daoan.clickandsee.utils.webview

import android.webkit.JavascriptInterface

/**
 *  (Fragment or Activity) must implements [WebViewClientCallbackListener]
 */
class BridgeWebView(
    private val mContext: WebViewClientCallbackListener
) {

    companion object {
        const val BRIDGE_NAME = "TuDienTraNhanh"
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        mContext.onMessage(message)
    }
}
