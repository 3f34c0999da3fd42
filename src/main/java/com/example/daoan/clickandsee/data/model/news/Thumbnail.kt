/*
 * Immutable image reference holding a URL, a width, a height and an id; it can be parcelled
 * between Android components, and Moshi reads it through ThumbnailJsonAdapter.
 */
package com.example.daoan.clickandsee.data.model.news

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Thumbnail(
        val url: String,
        val width: Long,
        val height: Long,
        val id: Long
) : Parcelable
