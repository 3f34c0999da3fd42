/*
 * Tints a drawable with a solid color, keeping its alpha shape through SRC_ATOP.
 */
package com.example.daoan.clickandsee.utils

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.ColorInt

fun Drawable.setTintColor(@ColorInt color: Int) {
    // API 29+ uses BlendModeColorFilter and older versions use the deprecated PorterDuff call,
    // with the same mode.
    if (Build.VERSION.SDK_INT >= 29) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
