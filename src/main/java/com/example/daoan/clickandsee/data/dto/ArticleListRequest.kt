/*
 * Describes a request for one page of articles. Only the filters, search term and page index have
 * no default.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleListRequest(
    val domains: List<String>,
    val tags: List<String>,
    val term: String,
    val pageIndex: Int,
    val sortBy: String = "publishedTime",
    val sortDesc: Boolean = true,
    val pageSize: Int = 20
)
