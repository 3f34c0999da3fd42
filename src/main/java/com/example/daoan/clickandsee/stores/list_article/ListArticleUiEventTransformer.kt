/*
 * Translates article list UI events into ListArticleFeature wishes by a one-to-one mapping,
 * matching each event to the wish with the same name.
 */
package com.example.daoan.clickandsee.stores.list_article

class ListArticleUiEventTransformer : (ListArticleUiEvent) -> ListArticleFeature.Wish {
    /**
     * The when is exhaustive over the sealed class, so a new event subtype won't compile until it
     * gets a wish here.
     */
    override fun invoke(event: ListArticleUiEvent) = when (event) {
        is ListArticleUiEvent.LoadMore -> ListArticleFeature.Wish.LoadMore
        is ListArticleUiEvent.Refresh -> ListArticleFeature.Wish.Refresh
        is ListArticleUiEvent.FetchNextArticles -> ListArticleFeature.Wish.FetchNextArticles
        is ListArticleUiEvent.FetchArticles -> ListArticleFeature.Wish.FetchArticles
        is ListArticleUiEvent.Retry -> ListArticleFeature.Wish.Retry
        is ListArticleUiEvent.ToggleImageMode -> ListArticleFeature.Wish.ToggleImageMode
    }
}
