package com.example.daoan.clickandsee.utils.webview

interface WebViewClientCallbackListener {

    fun onLookUpPhrase(phrase: String): String? {
        TODO()
    }

    fun onFetchResource(query: String): ByteArray? {
        TODO()
    }

    /**
     * Returning null leaves the page to load normally.
     */
    fun onFetchHtml(loadingUrl: String): String? = null

    fun onPageStarted() {

    }

    fun onPageFinished() {

    }

    fun onMessage(message: String) {
        TODO()
    }

    fun onGetBinaryData(key: String, uuid: String): ByteArray? {
        TODO()
    }

    fun updateWebViewHistory() {

    }

    fun onWebViewStateChanged(title: String?, url: String?, faviconUrl: String?) {

    }
}
