/*
 * Holds the values a dictionary result view renders, including its selected page and WebView
 * history flags.
 */
package com.example.daoan.clickandsee.stores.dict_result

import com.example.daoan.clickandsee.data.model.Dictionary

data class DictResultViewModel (
    val loggedIn: Boolean,
    val phrase: String,
    val pageSelectedIndex: Int,
    val activeDictionaries: List<Dictionary>,
    val canGoBack: Boolean,
    val canGoForward: Boolean
)
