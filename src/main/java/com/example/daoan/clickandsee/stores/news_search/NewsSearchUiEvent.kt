/*
 * Lists the UI actions the news search screen can emit; each one has a matching feature Wish.
 */
package com.example.daoan.clickandsee.stores.news_search

sealed class NewsSearchUiEvent {
    data class SetTerm(val term: String) : NewsSearchUiEvent()
    object LoadMore : NewsSearchUiEvent()
    object Refresh : NewsSearchUiEvent()
    object Retry : NewsSearchUiEvent()
    object FetchResults : NewsSearchUiEvent()
    object FetchNextResults : NewsSearchUiEvent()
}
