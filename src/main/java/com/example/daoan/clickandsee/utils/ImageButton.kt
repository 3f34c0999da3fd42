/*
 * Enables or disables a button and greys its icon to match; tint greyJ means enabled and greyE
 * disabled.
 */
package com.example.daoan.clickandsee.utils

import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.example.daoan.clickandsee.R

fun ImageButton.updateState(isEnabled: Boolean) {
    setEnabled(isEnabled)
    setColorFilter(
        if (isEnabled)
            ContextCompat.getColor(context, R.color.greyJ)
        else
            ContextCompat.getColor(context, R.color.greyE)
    )
}

/**
 * Unlike the ImageButton version, this one only changes the tint and leaves the view clickable.
 */
fun ImageView.updateState(isEnabled: Boolean) {
    setColorFilter(
        if (isEnabled)
            ContextCompat.getColor(context, R.color.greyJ)
        else
            ContextCompat.getColor(context, R.color.greyE)
    )
}
