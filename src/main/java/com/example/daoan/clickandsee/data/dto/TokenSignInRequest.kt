/*
 * A request body holding one token, read and written as JSON through Moshi.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenSignInRequest(
    val token: String
)
