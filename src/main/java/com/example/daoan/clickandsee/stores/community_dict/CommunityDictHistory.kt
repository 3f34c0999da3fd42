/*
 * Parcelable record of one community-dictionary lookup: its page, the vocabulary found, the term,
 * the source URL and the status, all defaulted, so a new history starts at page 1 with status
 * Initial.
 */
package com.example.daoan.clickandsee.stores.community_dict

import android.os.Parcelable
import com.example.daoan.clickandsee.data.dto.VocabCommunityDict
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommunityDictHistory(
    val pageIndex: Int = 1,
    val vocabularies: List<VocabCommunityDict> = emptyList(),
    val term: String? = null,
    val sourceUrl: String = "",
    val status: VocabCommunityDictStatus = VocabCommunityDictStatus.Initial
) : Parcelable
