// Stand-in for daimajia's SwipeLayout (the served 1.2.0 needs the support library): a horizontal drag slides
// the surface (last child) left to reveal the bottom view (first child), settling open or closed.
package com.daimajia.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Unlike the library, this stub supports only one drag edge, where the last child slides left over
 * the first. It has no show modes, other edges or swipe listeners, and open and close always
 * settle in 200 ms.
 */
open class SwipeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var isRightSwipeEnabled = true
        set(value) { field = value; if (!value) close(false) }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var dragging = false

    private val surfaceView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val openWidth: Float get() = if (childCount > 1) getChildAt(0).width.toFloat() else 0f

    fun open(animated: Boolean = true) = settle(-openWidth, animated)

    fun close(animated: Boolean = true) = settle(0f, animated)

    private fun settle(x: Float, animated: Boolean) {
        val surface = surfaceView ?: return
        surface.animate().cancel()
        if (animated) surface.animate().translationX(x).setDuration(200).start() else surface.translationX = x
    }

    private fun track(ev: MotionEvent): Boolean {
        val surface = surfaceView ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downX = ev.x; downY = ev.y; startX = surface.translationX; dragging = false }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (!dragging && abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY) && (isRightSwipeEnabled || startX < 0f)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) surface.translationX = (startX + dx).coerceIn(if (isRightSwipeEnabled) -openWidth else startX, 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                if (surface.translationX < -openWidth / 2) open() else close()
            }
        }
        return dragging
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = track(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        track(ev)
        return true
    }
}
