/*
 * onTouchEvent works on a copy of each event shifted by nestedOffsetY, the distance the view has
 * moved on screen from parent scrolling since ACTION_DOWN, so the WebView sees steady coordinates.
 * On a move it offers the drag to the parent first, lets the WebView scroll the rest, and passes
 * what was left over back to the parent. lastY and nestedOffsetY carry state from one event to the
 * next within a gesture.
 */
package com.example.daoan.clickandsee.utils.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

/**
 * A WebView that takes part in nested scrolling (inside a CoordinatorLayout or NestedScrollView):
 * vertical drags are offered to the parent first, and what the page does not scroll goes back to it.
 */
open class NestedWebView : WebView {
    /**
     * Raw y of the previous event, less the shifts caused by parent scrolling.
     */
    private var lastY = 0
    private var nestedOffsetY = 0
    /**
     * Reused for every move so that touch handling allocates no arrays.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A copy is shifted and passed on, so the caller's event is left as it was; recycled
        // before returning.
        val event = MotionEvent.obtain(ev)
        // Each gesture starts with no shift.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        val eventY = ev.y.toInt()
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        val result: Boolean
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                result = super.onTouchEvent(event)
                lastY = eventY
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: lastY 500 and eventY 480 give 20.
                var deltaY = lastY - eventY
                scrollOffset.fill(0)
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // The parent's share is taken off: with 20 asked and 15 consumed, 5 is left
                    // for the page.
                    deltaY -= scrollConsumed[1]
                    event.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                lastY = eventY - scrollOffset[1]
                val oldScrollY = scrollY
                result = super.onTouchEvent(event)
                // The page's own scroll for this event, measured from scrollY before and after.
                val consumedY = scrollY - oldScrollY
                // Whatever the page did not scroll goes to the parent as unconsumed distance.
                if (dispatchNestedScroll(0, consumedY, 0, deltaY - consumedY, scrollOffset)) {
                    event.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
            }
            else -> {
                result = super.onTouchEvent(event)
                // Any other action, including up and cancel, ends the nested scroll.
                stopNestedScroll()
            }
        }
        event.recycle()
        return result
    }
}
