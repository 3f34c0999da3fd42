/*
 * Holds one browser tab's display and navigation state as a mutable Parcelable; only id must be
 * supplied.
 */
package com.example.daoan.clickandsee.data.dto

import kotlinx.parcelize.Parcelize

@Parcelize
data class BrowserTabState(
    var id: String,
    var faviconUrl: String="",
    var title: String="Trang chủ",
    var process: Int = 0,
    var url: String = "",
    var canGoBack: Boolean=false,
    var canGoForward:Boolean=false
):android.os.Parcelable
