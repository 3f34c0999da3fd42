/*
 * Builds one DictResultViewModel from three feature states: the active dictionaries come from the
 * first state, the selected page, navigation flags and input phrase from the second, and login
 * status from the third.
 */
package com.example.daoan.clickandsee.stores.dict_result

import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import kotlin.Triple

class DictResultViewModelTransformer
    : (Triple<AvailableDictionaryFeature.State, DictResultFeature.State, UserFeature.State>) -> DictResultViewModel {
    override fun invoke(triple: Triple<AvailableDictionaryFeature.State, DictResultFeature.State, UserFeature.State>): DictResultViewModel {
        val currentPage = triple.second.pageSelectedIndex
        val dictionaries: List<Dictionary> = triple.first.activeDictionaries
        val canGoForward = triple.second.canGoForward
        val canGoBack = triple.second.canGoBack
        val phrase = triple.second.input.phrase
        val loggedIn = triple.third.loggedIn
        // Arguments follow the DictResultViewModel constructor order, so canGoBack is passed
        // before canGoForward even though they are read the other way round.
        return DictResultViewModel(loggedIn, phrase, currentPage, dictionaries, canGoBack, canGoForward)
    }
}
