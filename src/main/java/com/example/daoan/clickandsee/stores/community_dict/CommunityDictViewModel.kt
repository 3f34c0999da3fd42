/*
 * Holds the flat snapshot the community dictionary screen draws: the current entry's words, status
 * and term, the navigation flags, the selected page and the login state.
 */
package com.example.daoan.clickandsee.stores.community_dict

import com.example.daoan.clickandsee.data.dto.VocabCommunityDict

data class CommunityDictViewModel(
    // Current vocab
    val vocabularies: List<VocabCommunityDict> = emptyList(),
    val status: VocabCommunityDictStatus,
    val term: String,
    // Navigation
    val canGoBack: Boolean,
    val canGoForward: Boolean,
    val pageSelectedIndex: Int,
    val loggedIn: Boolean
)
