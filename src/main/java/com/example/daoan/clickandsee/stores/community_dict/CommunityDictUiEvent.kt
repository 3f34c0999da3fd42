/*
 * Lists the actions the community dictionary screen can send. CommunityDictUiEventTransformer
 * turns each one into a matching CommunityDictFeature.Wish.
 */
package com.example.daoan.clickandsee.stores.community_dict

import com.example.daoan.clickandsee.data.dto.VocabCommunityDict

/**
 * Because the class is sealed, the transformer's when can cover every subtype without an else
 * branch.
 */
sealed class CommunityDictUiEvent {
    object Retry : CommunityDictUiEvent()
    data class NewTab(val term: String, val sourceUrl: String) : CommunityDictUiEvent()
    data class Like(val vocab: VocabCommunityDict) : CommunityDictUiEvent()
    data class Dislike(val vocab: VocabCommunityDict) : CommunityDictUiEvent()
    object LoadMore : CommunityDictUiEvent()
    object GoBack : CommunityDictUiEvent()
    object GoForward : CommunityDictUiEvent()
}
