/*
 * Collects the string keys under which stored settings and flags are kept.
 */
package com.example.daoan.clickandsee.data.dto

/**
 * Every value here differs from the others, so no two entries share a key; changing a value means
 * data saved under the old string is no longer found.
 */
object SharedPrefKey {
    const val TKK = "tkk"
    const val NEWS_FILTER = "NEWS_FILTER"
    const val USER_PROFILE = "USER_PROFILE"
    const val SOURCE_CONFIG_INIT = "SOURCE_CONFIG_INIT"

    //english relate
    const val VOCAB_STORE_FILTER = "VOCAB_STORE_FILTER"
    /**
     * There is one key per game mode, so each mode's settings are stored apart.
     */
    const val FLASH_CARDS_GAME_SETTINGS = "FLASH_CARDS_GAME_SETTINGS"
    const val VOCAB_WRITING_GAME_SETTINGS = "VOCAB_WRITING_GAME_SETTINGS"
    const val VOCAB_LISTENING_GAME_SETTINGS = "VOCAB_LISTENING_GAME_SETTINGS"
    const val VOCAB_SPEAKING_GAME_SETTINGS = "VOCAB_SPEAKING_GAME_SETTINGS"

    const val ARTICLE_MAIN_STYLE_SETTINGS = "ARTICLE_MAIN_STYLE_SETTINGS"
    const val ARTICLE_MAIN_GUIDE = "ARTICLE_MAIN_GUIDE"
    const val DICT_RESULT_GUIDE = "DICT_RESULT_GUIDE"
    const val WEB_BROWSER_DICT_SEARCH_GUIDE = "WEB_BROWSER_DICT_SEARCH_GUIDE"
    const val BUBBLE_POSITION = "BUBBLE_POSITION"
    const val LIST_ARTICLE_COACH_MARKS = "LIST_ARTICLE_COACH_MARKS"
    const val GOOGLE_IMAGES = "GOOGLE_IMAGES"
    const val ARTICLE_IMAGE_MODE = "ARTICLE_IMAGE_MODE"

}
