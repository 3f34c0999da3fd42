/*
 * Pairs a phrase with a paragraph as one plain immutable value.
 */
package com.example.daoan.clickandsee.data.dto

data class DictionarySearchDto(
    val phrase: String,
    val paragraph: String
)
