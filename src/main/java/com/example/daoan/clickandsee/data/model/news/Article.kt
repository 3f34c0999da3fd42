package com.example.daoan.clickandsee.data.model.news

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * One row of the news list (POST news). publishedTime is in epoch seconds. Property names must
 * match the named arguments that ArticleJsonAdapter passes.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Article(
        val id: Long,
        val url: String? = null,
        val title: String,
        val domain: String,
        val publishedTime: Long,
        val thumbnail: Thumbnail? = null,
        val tags: List<Tag> = listOf()
) : Parcelable
