/*
 * Combines the community dictionary, dictionary result and user states into one
 * CommunityDictViewModel. It reads the history entry at historyIndex. If no entry exists there,
 * because the list is empty or the index is out of range, it returns a Loading model with no
 * words, an empty term and both navigation flags false. The selected page and login state come
 * from the other two states either way.
 */
package com.example.daoan.clickandsee.stores.community_dict

import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.user.UserFeature

class CommunityDictViewModelTransformer :
    (Triple<CommunityDictFeature.State, DictResultFeature.State, UserFeature.State>) -> CommunityDictViewModel {
    override fun invoke(triple: Triple<CommunityDictFeature.State, DictResultFeature.State, UserFeature.State>): CommunityDictViewModel {
        // With three histories and historyIndex 1, canGoBack is true (1 > 0) and canGoForward is
        // true (1 < 2). At index 2, canGoForward becomes false.
        return triple.first.histories.getOrNull(triple.first.historyIndex)?.let { vocabularyHistory ->
            CommunityDictViewModel(
                vocabularies = vocabularyHistory.vocabularies,
                status = vocabularyHistory.status,
                term = vocabularyHistory.term ?: "",
                canGoBack = triple.first.historyIndex > 0,
                canGoForward = triple.first.historyIndex < triple.first.histories.size - 1,
                pageSelectedIndex = triple.second.pageSelectedIndex,
                loggedIn = triple.third.loggedIn
            )
        } ?: CommunityDictViewModel(
            vocabularies = emptyList(),
            status = VocabCommunityDictStatus.Loading,
            term = "",
            canGoBack = false,
            canGoForward = false,
            pageSelectedIndex = triple.second.pageSelectedIndex,
            loggedIn = triple.third.loggedIn
        )
    }
}
