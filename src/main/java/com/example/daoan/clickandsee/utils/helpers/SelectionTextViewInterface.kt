/*
 * Receives SelectionData from SelectionTextView on taps and Look up.
 */
package com.example.daoan.clickandsee.utils.helpers

interface SelectionTextViewInterface {
    fun onSelectText(data: SelectionData)
}
