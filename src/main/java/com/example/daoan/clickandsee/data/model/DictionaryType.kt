/*
 * Holds the string values used to tag the six kinds of dictionary source.
 */
package com.example.daoan.clickandsee.data.model

object DictionaryType {
    const val ONLINE = "online"
    const val WEBSITE = "website"
    const val GOOGLE_TRANSLATE = "google_translate"

    const val COMMUNITY_DICT = "community_dictionary"
    const val ARTICLE_OFFLINE = "article_offline"
    const val AUDIO_OFFLINE = "audio_offline"
}
