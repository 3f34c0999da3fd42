package com.example.daoan.clickandsee.ui.dict_result.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.ui.dict_result.CommunityDictFragment
import com.example.daoan.clickandsee.ui.dict_result.DictOfflineFragment
import com.example.daoan.clickandsee.ui.dict_result.DictOnlineFragment
import com.example.daoan.clickandsee.ui.dict_result.GoogleTranslationFragment
import com.example.daoan.clickandsee.ui.dict_result.WebsiteDictFragment

/**
 * FragmentPagerAdapter calls getItem only while no fragment exists for a position, so later
 * changes to activeDicts do not replace fragments already created.
 */
class ViewPagerAdapter(fm: FragmentManager, private val activeDicts: List<Dictionary>)
    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    // Only the currently shown fragment is resumed; the others stay paused


    override fun getItem(position: Int): Fragment {
        // Types match by exact string, and any unknown type falls back to the online dictionary
        // fragment.
        return when(activeDicts[position].type) {
            "google_translate" -> GoogleTranslationFragment.newInstance(position)
            "online" -> DictOnlineFragment.newInstance(position)
            "article_offline" -> DictOfflineFragment.newInstance(position)
            "community_dictionary" -> CommunityDictFragment.newInstance(position)
            "website" -> WebsiteDictFragment.newInstance(position)
            else -> DictOnlineFragment.newInstance(position)
        }
    }   // return the fragment for this position

    /**
     * The order of activeDicts sets the tab order, and each index is the position passed to that
     * tab's fragment.
     */
    override fun getCount(): Int {
        return activeDicts.size
    }   // return the number of active dictionaries

    override fun getPageTitle(position: Int): CharSequence? {
        return activeDicts[position].label
    }  // return the label of the dictionary at that position

}
