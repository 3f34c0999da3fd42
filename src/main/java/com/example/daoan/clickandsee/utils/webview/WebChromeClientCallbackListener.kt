/*
 * Single callback reporting page load progress along with its URL.
 */
package com.example.daoan.clickandsee.utils.webview

interface WebChromeClientCallbackListener {
    fun onProgressChanged(progress: Int, url: String)
}
