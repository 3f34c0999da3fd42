/*
 * Holds two flags saying whether going back and going forward are currently possible.
 */
package com.example.daoan.clickandsee.data.dto

data class CommunityDictEvent(
    val canGoBack: Boolean,
    val canGoForward: Boolean,
)
