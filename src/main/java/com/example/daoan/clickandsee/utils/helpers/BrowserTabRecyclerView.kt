package com.example.daoan.clickandsee.utils.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The browser's tab list, laid over the page. A touch that starts on empty space (not on a tab)
 * is not taken, so it reaches the view underneath.
 */
class BrowserTabRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN && findChildViewUnder(e.x, e.y) == null) return false
        return super.onTouchEvent(e)
    }
}
