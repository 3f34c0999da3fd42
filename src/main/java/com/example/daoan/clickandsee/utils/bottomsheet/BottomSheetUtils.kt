package com.example.daoan.clickandsee.utils.bottomsheet

import androidx.viewpager.widget.ViewPager

object BottomSheetUtils {
    /** Makes the behavior look for its scrolling child again whenever the pager settles on a page. */
    fun setupViewPager(viewPager: ViewPager, behavior: ViewPagerBottomSheetBehavior<*>) {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewPager.post { behavior.invalidateScrollingChild() }
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) behavior.invalidateScrollingChild()
            }
        })
    }
}
