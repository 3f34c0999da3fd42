// Stand-in for MPAndroidChart's Easing (JitPack only): the easing curve used by animateXY.
package com.github.mikephil.charting.animation

import android.animation.TimeInterpolator

object Easing {
    fun interface EasingFunction : TimeInterpolator

    @JvmField
    val EaseOutQuad = EasingFunction { t -> -t * (t - 2) }
}
