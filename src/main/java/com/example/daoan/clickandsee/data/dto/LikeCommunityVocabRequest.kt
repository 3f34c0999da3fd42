/*
 * Pairs a vocab id with an optional isDislike flag for JSON.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeCommunityVocabRequest(
    val vocabId: String,
    val isDislike: Boolean?,
)
