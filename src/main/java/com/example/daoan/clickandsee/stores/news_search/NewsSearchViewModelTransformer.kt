/*
 * Builds the view model by copying results and status from feature State unchanged; nothing else
 * from State is copied.
 */
package com.example.daoan.clickandsee.stores.news_search

class NewsSearchViewModelTransformer : (NewsSearchFeature.State) -> NewsSearchViewModel {

    override fun invoke(state: NewsSearchFeature.State): NewsSearchViewModel {
        return NewsSearchViewModel(
            results = state.results,
            status = state.status
        )
    }
}
