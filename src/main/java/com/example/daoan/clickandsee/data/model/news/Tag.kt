/*
 * Immutable tag holding a numeric id and a name; it can be parcelled between Android components,
 * and Moshi reads it through TagJsonAdapter.
 */
package com.example.daoan.clickandsee.data.model.news

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Tag(val id: Long, val name: String) : Parcelable
