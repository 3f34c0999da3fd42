/*
 * Events from the filter screen; Save carries the chosen filter state.
 */
package com.example.daoan.clickandsee.stores.news_filter

sealed class NewsFilterUiEvent {
    data class Save(val state: NewsFilterState): NewsFilterUiEvent()
}
