/*
 * A timed text cue with its start and end positions.
 */
package com.example.daoan.clickandsee.data.dto

data class Subtitle(val start: Float, val end: Float, val text: String) {
    override fun toString(): String {
        return "Subtitle(start=$start, end=$end, text=$text)"
    }
}
