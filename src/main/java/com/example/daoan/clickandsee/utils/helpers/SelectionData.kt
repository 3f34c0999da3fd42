/*
 * Holds one text selection: the chosen phrase, its surrounding paragraph, how it was selected, and
 * a source URL that is optional and can be set later.
 */
package com.example.daoan.clickandsee.utils.helpers

data class SelectionData(
    val paragraph: String,
    val phrase: String,
    val type: SelectionTextType,
    var sourceUrl: String? = null
)
