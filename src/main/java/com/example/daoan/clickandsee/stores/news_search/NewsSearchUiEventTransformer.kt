/*
 * Turns each news search UI event into the NewsSearchFeature Wish of the same name, passing the
 * term through for SetTerm.
 */
package com.example.daoan.clickandsee.stores.news_search

class NewsSearchUiEventTransformer : (NewsSearchUiEvent) -> NewsSearchFeature.Wish {

    override fun invoke(event: NewsSearchUiEvent): NewsSearchFeature.Wish {
        // Every branch returns, so a new NewsSearchUiEvent subtype needs its own branch here
        // before it can become a Wish.
        when (event) {
            is NewsSearchUiEvent.SetTerm -> return NewsSearchFeature.Wish.SetTerm(term = event.term)
            NewsSearchUiEvent.Refresh -> return NewsSearchFeature.Wish.Refresh
            NewsSearchUiEvent.LoadMore -> return NewsSearchFeature.Wish.LoadMore
            NewsSearchUiEvent.FetchResults -> return NewsSearchFeature.Wish.FetchResults
            NewsSearchUiEvent.FetchNextResults -> return NewsSearchFeature.Wish.FetchNextResults
            NewsSearchUiEvent.Retry -> return NewsSearchFeature.Wish.Retry
        }
    }
}
