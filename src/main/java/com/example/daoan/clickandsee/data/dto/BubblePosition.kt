/*
 * Integer x and y coordinates of a bubble, serialized through a Moshi-generated adapter.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BubblePosition(
    val x:Int,
    val y:Int
)
