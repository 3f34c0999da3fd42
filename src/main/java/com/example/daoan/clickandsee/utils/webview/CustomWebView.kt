/*
 * A NestedWebView that shows dictionary HTML, injects a selection script and passes page messages
 * and text-selection menus on to callers. Each constructor reads the "Selection" script from
 * StaticFileService and turns on JavaScript, DOM storage and pinch zoom. setup must run next: it
 * installs the chrome client, the CustomWebViewClient that receives the current jsCode, and the
 * JavaScript bridge. Because the client gets the string at that moment, setJsCode only takes
 * effect if called before setup. destroy undoes setup and detaches the view before the platform
 * teardown.
 */
package com.example.daoan.clickandsee.utils.webview

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.ViewGroup
import android.webkit.WebChromeClient

import com.example.daoan.clickandsee.data.dto.DictOnlineResponse
import com.example.daoan.clickandsee.services.StaticFileService
import com.example.daoan.clickandsee.utils.getFixedContext
import com.example.daoan.clickandsee.utils.setUpLookUpMenu

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomWebView: NestedWebView, KoinComponent {
    /**
     * Koin resolves this lazily on first access, which happens in the constructor, so Koin must be
     * started before any CustomWebView is created or inflated.
     */
    private val staticFileService: StaticFileService by inject()
    private lateinit var jsCode: String
    private var actionMode: ActionMode? = null

    constructor(context: Context) : super(context.getFixedContext()) {
        // The cast throws if the "Selection" entry is missing (null) or not a String.
        jsCode = staticFileService.content["Selection"] as String
        setupSettings()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context.getFixedContext(),
        attrs
    ) {
        jsCode = staticFileService.content["Selection"] as String
        setupSettings()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context.getFixedContext(),
        attrs,
        defStyleAttr
    ) {
        jsCode = staticFileService.content["Selection"] as String
        setupSettings()
    }

    fun setup(
        context: Context,
        listener: WebViewClientCallbackListener,
        tapToLookUp: Boolean = false, // turn on look up word
        isClearCache: Boolean = true,
        webChromeClientListener: WebChromeClientCallbackListener? = null,
    ) {
        // Replaces the platform default user agent with a fixed mobile Chrome string on every
        // setup call.
        settings.userAgentString = "Mozilla/5.0 (Linux; Android 9; Pixel) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.93 Mobile Safari/537.36\t"

        if (isClearCache) {
            clearCache(true)
        }

        // Without a listener a plain WebChromeClient is installed, so no progress is reported.
        webChromeClient = if (webChromeClientListener == null) {
            WebChromeClient()
        } else {
            CustomWebChromeClient(webChromeClientListener)
        }

        if (tapToLookUp) {
            // Added before jsCode is handed to the web view client below, so the injected script
            // also starts one-touch selection.
            jsCode += "\n" + "Selection.startOneTouchSelection();"
        }

        webViewClient = CustomWebViewClient(
            context,
            listener,
            jsCode
        )
        // Page scripts reach listener.onMessage by calling postMessage on this name, which matches
        // BridgeWebView.BRIDGE_NAME.
        addJavascriptInterface(
            BridgeWebView(listener),
            "TuDienTraNhanh"
        )
    }

    fun setJsCode(code: String) {
        this.jsCode = code
    }

    override fun destroy() {
        // Closes any open selection menu kept by startActionMode before teardown.
        actionMode?.finish()
        actionMode = null
        stopLoading()
        removeJavascriptInterface("TuDienTraNhanh")
        webChromeClient = null
        webViewClient = null
        // Clients, bridge and parent are dropped first because super.destroy must be the last call
        // made on this WebView.
        parent?.let { (it as ViewGroup).removeView(this) }
        removeAllViews()
        super.destroy()
    }

    private fun setupSettings() {
        settings.setBuiltInZoomControls(true)
        settings.setDisplayZoomControls(false)
        settings.setDomStorageEnabled(true)
        settings.javaScriptEnabled = true
    }

    fun loadOfflineDict(html: String, phrase: String) {
        loadDataWithBaseURL(
            "elookup://localhost/",
            html,
            "text/html",
            "utf-8",
            "elookup://localhost/$phrase"
        )
    }

    fun loadOnlineDict(response: DictOnlineResponse) {
        loadDataWithBaseURL(
            response.baseUrl,
            response.html,
            "text/html",
            "utf-8",
            response.loadedUrl
        )
    }

    fun loadHTMLString(html: String) {
        // The asset base URL lets relative links in html resolve to files in the app's assets
        // folder.
        loadDataWithBaseURL(
            "file:///android_asset/",
            html,
            "text/html",
            "utf-8",
            null
        )
    }

    fun goTop() {
        // Jumps to the top at once, without scroll animation.
        scrollY = 0
    }

    /**
     * Adds the lookup entry to each menu that starts; returns null when super starts no mode.
     */
    override fun startActionMode(callback: ActionMode.Callback): ActionMode? {
        actionMode = super.startActionMode(callback)

        // custom menu item for Actionmode
        actionMode?.also {
            it.setUpLookUpMenu()
        }

        return actionMode
    }

    override fun startActionMode(callback: ActionMode.Callback, type: Int): ActionMode? {
        // Same as the single-argument override, for typed modes such as floating ones; the latest
        // mode is kept so destroy can finish it.
        actionMode = super.startActionMode(callback, type)

        // custom menu item for Actionmode
        actionMode?.also {
            it.setUpLookUpMenu()
        }

        return actionMode
    }

}
