/*
 * Turns screen events into feature wishes one to one, so the UI never builds wishes itself. Each
 * event becomes the wish of the same name, and payloads are carried over where a wish takes one.
 */
package com.example.daoan.clickandsee.stores.community_dict

class CommunityDictUiEventTransformer :
    (CommunityDictUiEvent) -> CommunityDictFeature.Wish {
    override fun invoke(event: CommunityDictUiEvent): CommunityDictFeature.Wish {
        // The when is used as a value and has no else branch, so a new CommunityDictUiEvent
        // subtype will not compile until it is mapped here.
        return when (event) {
            is CommunityDictUiEvent.NewTab -> CommunityDictFeature.Wish.NewTab(event.term)
            is CommunityDictUiEvent.Like -> CommunityDictFeature.Wish.Like(event.vocab)
            is CommunityDictUiEvent.Dislike -> CommunityDictFeature.Wish.Dislike(event.vocab)
            CommunityDictUiEvent.LoadMore -> CommunityDictFeature.Wish.LoadMore
            CommunityDictUiEvent.GoBack -> CommunityDictFeature.Wish.GoBack
            CommunityDictUiEvent.GoForward -> CommunityDictFeature.Wish.GoForward
            CommunityDictUiEvent.Retry -> CommunityDictFeature.Wish.Retry
        }
    }
}
