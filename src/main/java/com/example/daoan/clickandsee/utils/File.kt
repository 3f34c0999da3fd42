/*
 * File helpers: read an asset or stream fully as text, and guess a file's MIME type from its
 * extension.
 */
package com.example.daoan.clickandsee.utils

import android.content.Context
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import kotlin.io.readText
import kotlin.io.use

/**
 * Returns null when the asset cannot be opened or read; the error is only printed.
 */
fun Context.readTextFromAssets(fileName: String): String? {
    var content: String? = null
    try {
        val stream = assets.open(fileName)
        content = stream.readTextAndClose()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return content
}

/**
 * The reader closes the stream even if reading throws.
 */
fun InputStream.readTextAndClose(charset: Charset = Charsets.UTF_8): String {
    return this.bufferedReader(charset).use { it.readText() }
}

fun File.getMimeType(fallback: String = "image/*"): String {
    var mimeType = fallback
    // Unknown or missing extensions fall back to the given type; lowercasing lets "PNG" match.
    val extension = MimeTypeMap.getFileExtensionFromUrl(toString())
    if (extension != null)
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: fallback
    return mimeType
}
