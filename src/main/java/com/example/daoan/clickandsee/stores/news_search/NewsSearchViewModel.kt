/*
 * Holds what the news search screen renders: the result list and its loading status.
 */
package com.example.daoan.clickandsee.stores.news_search

import com.example.daoan.clickandsee.data.dto.NewsSearchResult
import com.example.daoan.clickandsee.data.model.LoadingListStatus

data class NewsSearchViewModel(
    val results: List<NewsSearchResult>,
    val status: LoadingListStatus
)
