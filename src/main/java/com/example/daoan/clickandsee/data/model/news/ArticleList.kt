package com.example.daoan.clickandsee.data.model.news

import com.squareup.moshi.JsonClass

/**
 * One page of the news list. results is a var so that a next page can be appended to the previous
 * ones.
 */
@JsonClass(generateAdapter = true)
data class ArticleList(
        val pageIndex: Long,
        val totalPages: Long,
        val totalItems: Long,
        var results: List<Article>
)
