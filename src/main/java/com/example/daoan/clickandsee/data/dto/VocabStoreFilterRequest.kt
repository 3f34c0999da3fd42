/*
 * Holds filter fields that can be passed between Android components as a Parcelable and read or
 * written as JSON; defaults are empty strings, null flags and newest-first.
 */
package com.example.daoan.clickandsee.data.dto

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VocabStoreFilterRequest(
    val phrase: String = "",
    val phraseType: String = "",
    val example: String = "",
    val selected: Boolean? = null,
    val image: Boolean? = null,
    val newestFirst: Boolean = true,
    val topic: String = ""
) : Parcelable
