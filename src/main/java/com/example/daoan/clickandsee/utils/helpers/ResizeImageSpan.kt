package com.example.daoan.clickandsee.utils.helpers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan

/**
 * Draws the drawable (or nothing, when it is null) over the spanned text, scaled to size pixels
 * high with its aspect ratio kept, aligned on the baseline. source names the image, as in ImageSpan.
 */
class ResizeImageSpan(drawable: Drawable?, source: String, private val size: Int) : DynamicDrawableSpan(ALIGN_BASELINE) {
    private val image: Drawable = (drawable ?: ColorDrawable(Color.TRANSPARENT)).apply {
        val width = if (intrinsicHeight > 0) size * intrinsicWidth / intrinsicHeight else size
        setBounds(0, 0, width, size)
    }

    override fun getDrawable(): Drawable = image
}
