/*
 * Supplies a ViewPager2 with two pages: the available-dictionary fragment at position 0 and the
 * downloadable-dictionary fragment at position 1.
 */
package com.example.daoan.clickandsee.ui.dict_store.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.example.daoan.clickandsee.ui.dict_store.AvailableDictionaryFragment
import com.example.daoan.clickandsee.ui.dict_store.DownloadableDictionaryFragment

class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 falls through to the downloadable page.
        if (position == 0) {
            return AvailableDictionaryFragment.newInstance()
        }
        return DownloadableDictionaryFragment.newInstance()
    }
}
