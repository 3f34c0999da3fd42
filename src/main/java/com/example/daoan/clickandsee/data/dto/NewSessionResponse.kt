/*
 * Holds the single sessionId string read from JSON.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewSessionResponse(
    val sessionId: String
)
