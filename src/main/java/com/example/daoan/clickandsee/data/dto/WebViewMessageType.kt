/*
 * Groups seven compile-time string constants used as message type tags, so they can appear in when
 * branches and annotations.
 */
package com.example.daoan.clickandsee.data.dto

object WebViewMessageType {
    const val READABILITY = "Readability"
    const val FAVICON = "FaviconURL"
    const val AMP = "AMP"
    const val LOOK_UP_TEXT = "LOOK_UP_TEXT"
    const val LOOK_UP_TEXT_RANGE = "LOOK_UP_TEXT_RANGE"
    const val COPY_TEXT = "COPY_TEXT"
    const val GOOGLE_IMAGES = "GOOGLE_IMAGES"
}
