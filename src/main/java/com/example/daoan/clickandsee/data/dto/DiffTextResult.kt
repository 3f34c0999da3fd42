/*
 * One diff piece read from the JSON keys Rem, Same and Add, each optional and defaulting to null.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiffTextResult (
    @Json(name = "Rem")
    val rem:String ? = null,
    @Json(name = "Same")
    val same:String ? = null,
    @Json(name = "Add")
    val add:String ? = null,
)
