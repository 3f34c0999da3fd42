/*
 * Network helpers: check for an active connection, guess a resource's MIME type from its URL,
 * reduce a URL to scheme and host, and check web address format.
 */
package com.example.daoan.clickandsee.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Patterns
import android.webkit.URLUtil
import java.net.URL

/**
 * Reports only whether an active network uses a known transport, not whether it actually reaches
 * the internet; no manager or no active network gives false.
 */
fun Context.isInternetAvailable(): Boolean {
    val connectivityManager = this
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The return inside run leaves the whole function directly.
        connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
            return when {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } ?: false
    } else {
        // Before API M only Wi-Fi and mobile count; ethernet gives false.
        connectivityManager?.activeNetworkInfo?.run {
            return when (type) {
                ConnectivityManager.TYPE_WIFI -> true
                ConnectivityManager.TYPE_MOBILE -> true
                else -> false
            }

        } ?: false
    }
}

/**
 * Checks in order and the first match wins, anywhere in the string, e.g. "a/b.css?x=1" gives
 * text/css; anything unmatched is treated as HTML.
 */
fun getMimeType(query: String): String = when {
    query.contains(Regex("\\.js(?:\\?.+)?")) -> "application/x-javascript"
    query.contains(Regex("\\.css(?:\\?.+)?")) -> "text/css"
    query.contains(Regex("\\.(?:gif|png|jpe?g|bmp|ico)(?:\\?.+)?")) -> "image/*"
    query.contains(Regex("\\.(?:ttf|woff)(?:\\?.+)?")) -> "application/octet-stream"
    query.contains(Regex("\\.(?:mp3|ogg)(?:\\?.+)?")) -> "audio/mpeg"
    else -> "text/html"
}

fun getBaseUrl(fullUrl: String?): String? {
    return try {
        if (URLUtil.isValidUrl(fullUrl)) {
            URL(fullUrl).run { "${protocol}://${host}" }
        } else null
    } catch (_: Exception) {
        null
    }
}

/**
 * Same JVM signature as the function above, hence its own JVM name.
 */
@JvmName("getBaseUrlOf")
fun String.getBaseUrl(): String? = getBaseUrl(this)

/** True for a web address with or without its scheme, e.g. "vnexpress.net" or "https://a.b/c". */
fun isValidUrl(url: String): Boolean = url.isNotBlank() && !url.contains(' ') && Patterns.WEB_URL.matcher(url).matches()
