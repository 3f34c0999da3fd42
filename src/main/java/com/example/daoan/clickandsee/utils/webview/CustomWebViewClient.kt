/*
 * Intercepts the WebView's traffic to block ad requests, serve app-supplied HTML, lookup text,
 * images and audio for the custom elookup, eimage and eau schemes, and track the page's URL and
 * title. shouldInterceptRequest runs off the UI thread, so it reads the WebView through posted
 * blocks and keeps the last URL and title in fields that those blocks update. Page and resource
 * callbacks inject the caller's jsCode, and shouldOverrideUrlLoading lets the custom schemes load
 * so that interception can answer them.
 */
package com.example.daoan.clickandsee.utils.webview

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.daoan.clickandsee.services.AdBlockService
import com.example.daoan.clickandsee.utils.getBaseUrl
import com.example.daoan.clickandsee.utils.getMimeType
import com.example.daoan.clickandsee.utils.toInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import org.greenrobot.essentials.io.IoUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("OVERRIDE_DEPRECATION")
class CustomWebViewClient(private val context: Context, private val listener: WebViewClientCallbackListener, private val jsCode: String):
    WebViewClient(), KoinComponent {

    private val adBlockService: AdBlockService by inject()

    /**
     * Set only inside posted UI-thread blocks; shouldInterceptRequest reads whatever value the
     * last block stored.
     */
    private var currentUrl = ""
    private var currentTitle = "Trang chủ"

    /**
     * Read once at construction and returned in place of any eimage request whose listener gives
     * no bytes.
     */
    private val imageEmpty = IoUtils.readAllBytesAndClose(context.assets.open("empty_image.png"))

    private fun getRequestType(url: String): String {
        val isScript = Regex("(.*)\\.js(\\?.+)?")
        val isStyleSheet = Regex("(.*)\\.css(\\?.+)?")
        val isImage = Regex("(.*)\\.(gif|png|jpe?g|bmp|ico)(\\?.+)?")
        val isFont = Regex("(.*)\\.(ttf|woff)(\\?.+)?")
        val isDocument = Regex("(.*)\\.html?(\\?.+)?")
        return when {
            isScript.matches(url) -> "script"
            isStyleSheet.matches(url) -> "stylesheet"
            isImage.matches(url) -> "image"
            isFont.matches(url) -> "font"
            isDocument.matches(url) -> "document"
            else -> ""
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val requestUrl = (request?.url).toString().trim()

        // WebView getters must be called on the UI thread, so the URL is fetched through post.
        view?.post {
            currentUrl = view.url ?: ""
        }

        // The base URL comes from the stored currentUrl, which the post above may not have updated
        // yet.
        val baseUrl = getBaseUrl(currentUrl)
        val requestType = getRequestType(requestUrl)
        // A response with no data stands in for a blocked ad request.
        if (baseUrl != null && adBlockService.checkAdsUrl(requestUrl, baseUrl, requestType)) {
            return WebResourceResponse(null, null, null)
        }

        if (requestUrl.contains("favicon") && getMimeType(requestUrl) == "image/*") {
            view?.post {
                listener.onWebViewStateChanged(currentTitle, currentUrl, requestUrl)
            }
        }

        view?.post {
            val url = view.url
            val title = view.title
            // The listener hears only of valid, non-blank URLs whose URL or title differs from the
            // stored pair, which prevents a repeat notice on every resource.
            if (URLUtil.isValidUrl(url) && url != "about:blank" && (url != currentUrl || title != currentTitle)) {
                currentUrl = url
                currentTitle = title
                listener.onWebViewStateChanged(currentTitle, currentUrl, null)

                if (Regex("^https://www.google.+/amp/s/(.+)$").matches(url)) {
                    view.evaluateJavascript("AMP.getRedirectLink()", null)
                }
            }
        }

        if (request != null) {
            val accept = request.requestHeaders["Accept"]
            // Only page loads that accept HTML are offered to onFetchHtml; a null result falls
            // through to the default loading.
            if (accept != null && accept.contains("text/html")) {
                val html = listener.onFetchHtml(requestUrl)
                html?.let {
                    return WebResourceResponse(mimeType, encoding, it.toInputStream())
                }
            }
        }

        val lookUpPhrase = Regex("^elookup://localhost/(.+)").find(requestUrl)?.groupValues?.getOrNull(1)
        if (lookUpPhrase != null) {
            return WebResourceResponse(
                mimeType, encoding,
                listener.onLookUpPhrase(lookUpPhrase.split("#")[0])?.toInputStream()
            )
        }

        // The first group takes exactly 36 characters as the uuid, and the rest of the URL is the
        // word.
        val eImageMatcher = Regex("^eimage://localhost/(.{36})/(.+)").find(requestUrl)?.groupValues
        if (eImageMatcher != null) {
            val uuid = eImageMatcher.getOrNull(1)
            val word = eImageMatcher.getOrNull(2)
            if (uuid != null && word != null) {
                val binaryData = listener.onGetBinaryData(word, uuid) ?: imageEmpty
                return WebResourceResponse("image/*", encoding, ByteArrayInputStream(binaryData))
            }
        }

        val eAudio = Regex("^eau://localhost/(.{36})/(.+)").find(requestUrl)?.groupValues
        if (eAudio != null) {
            val uuid = eAudio.getOrNull(1)
            val word = eAudio.getOrNull(2)
            if (uuid != null && word != null) {
                listener.onGetBinaryData(word, uuid)?.let {
                    // From Android N on, the audio is handed to the page; on older versions it is
                    // played natively and an empty response is returned. Null data falls through
                    // to the later checks.
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        WebResourceResponse("audio/mpeg", encoding, ByteArrayInputStream(it))
                    } else {
                        playMp3(it)
                        WebResourceResponse(null, null, null)
                    }
                }
            }
        }

        val fetchResource = Regex("^elookup:///(.+)").find(requestUrl)?.groupValues?.getOrNull(1)
        if (fetchResource != null) {
            // The resource path is percent-decoded before fetching, and the request always gets an
            // empty response whether or not bytes came back.
            val fetchUrl = Uri.decode(fetchResource)
            listener.onFetchResource(fetchUrl)?.let { playMp3(it) }
            return WebResourceResponse(null, null, null)
        }

        return super.shouldInterceptRequest(view, request)
    }

    private fun playMp3(mp3SoundByteArray: ByteArray) {
        try {
            // MediaPlayer reads from a file, so the bytes go to the cache dir first
            val path = context.cacheDir.absolutePath + File.separator + "dict_audio.mp3"
            // Each call overwrites the same cache file, so a new sound replaces the previous file.
            File(path).writeBytes(mp3SoundByteArray)

            val mediaPlayer = MediaPlayer()
            // Each player frees itself when playback ends; no reference is kept.
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.setDataSource(path)

            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.onPageStarted()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // History is updated before the script runs and before the listener learns that the page
        // finished.
        listener.updateWebViewHistory()
        view?.evaluateJavascript(getJsCodeInjection(), null)
        listener.onPageFinished()
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        view?.evaluateJavascript(getJsCodeInjection(), null)
    }

    /**
     * The marker element's id guards jsCode so it runs once per document, even though injection is
     * repeated on every loaded resource.
     */
    private fun getJsCodeInjection(): String {
        return "" +
            "if (document.querySelector(\"#jsCodeTuDienTraNhanh\") == null) {\n" +
            "    var node = document.createElement(\"style\");\n" +
            "    node.setAttribute(\"id\", \"jsCodeTuDienTraNhanh\");\n" +
            "    document.body.appendChild(node);\n" +
            jsCode +
            " \n" +
            "}\n"
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = (request?.url).toString()
        // http and https take the default handling, elookup and eau return false so the WebView
        // loads them and interception serves them, and any other scheme returns true and is not
        // loaded.
        return if (Regex("^http(s?)://.+").matches(url))
            super.shouldOverrideUrlLoading(view, request)
        else !(url.startsWith("elookup://") || url.startsWith("eau://"))
    }

    companion object {
        const val mimeType = "text/html"
        const val encoding = "UTF-8"
    }
}
