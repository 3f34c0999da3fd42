package com.example.daoan.clickandsee.utils.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * A BottomSheetBehavior for a sheet that holds a ViewPager: the scrolling child that the sheet
 * hands its drags to is looked for in the page now shown, not in the first page. Call
 * invalidateScrollingChild when the page changes (BottomSheetUtils.setupViewPager does).
 */
class ViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {
    private var sheetRef: WeakReference<V>? = null

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        val handled = super.onLayoutChild(parent, child, layoutDirection)
        sheetRef = WeakReference(child)
        invalidateScrollingChild()
        return handled
    }

    fun invalidateScrollingChild() {
        val sheet = sheetRef?.get() ?: return
        // BottomSheetBehavior keeps the child in a package-private field that it fills in onLayoutChild.
        childRefField.set(this, WeakReference(findScrollingChildOf(sheet)))
    }

    private fun findScrollingChildOf(view: View): View? {
        if (ViewCompat.isNestedScrollingEnabled(view)) return view
        if (view is ViewPager) return currentPage(view)?.let { findScrollingChildOf(it) }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findScrollingChildOf(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /** The page whose left edge is nearest to the pager's scroll position. */
    private fun currentPage(pager: ViewPager): View? = (0 until pager.childCount).map { pager.getChildAt(it) }
        .filter { !(it.layoutParams as ViewPager.LayoutParams).isDecor }
        .minByOrNull { abs(it.left - pager.paddingLeft - pager.scrollX) }

    companion object {
        private val childRefField = BottomSheetBehavior::class.java.getDeclaredField("nestedScrollingChildRef")
            .apply { isAccessible = true }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <V : View> from(view: V): ViewPagerBottomSheetBehavior<V> {
            val behavior = (view.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            require(behavior is ViewPagerBottomSheetBehavior<*>) { "The view is not associated with ViewPagerBottomSheetBehavior" }
            return behavior as ViewPagerBottomSheetBehavior<V>
        }
    }
}
