/*
 * Request body for a paged term search, with Moshi generating its JSON adapter and pageSize
 * defaulting to 10.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityDictSearchRequest(
    val pageIndex: Int,
    val pageSize: Int = 10,
    val term: String,
    val sourceUrl: String,
) {
}
