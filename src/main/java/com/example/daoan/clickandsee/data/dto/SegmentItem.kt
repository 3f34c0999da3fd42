/*
 * Pairs an id with a name, and displays itself as just the name.
 */
package com.example.daoan.clickandsee.data.dto

data class SegmentItem(
    val id: Int,
    val name: String
) {
    override fun toString(): String {
        return name
    }
}
