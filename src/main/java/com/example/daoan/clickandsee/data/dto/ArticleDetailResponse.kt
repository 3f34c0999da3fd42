/*
 * Holds one article's details, parsed from JSON by its generated Moshi adapter. It can also be
 * rebuilt by copying the fields of the main article store's state.
 */
package com.example.daoan.clickandsee.data.dto

import com.example.daoan.clickandsee.data.model.news.Tag
import com.example.daoan.clickandsee.stores.article_main.ArticleMainFeature
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDetailResponse(
    val id: Long,
    val url: String,
    val title: String,
    val content: String,
    val domain: String,
    val publishedTime: Long,
    val tags: List<Tag>
) {
    companion object {
        /**
         * Arguments are passed by position, so they must follow the constructor's field order.
         */
        fun fromArticleMainState(state: ArticleMainFeature.State): ArticleDetailResponse {
            return ArticleDetailResponse(
                state.id,
                state.url,
                state.title,
                state.content,
                state.domain,
                state.publishedTime,
                state.tags
            )
        }
    }
}
