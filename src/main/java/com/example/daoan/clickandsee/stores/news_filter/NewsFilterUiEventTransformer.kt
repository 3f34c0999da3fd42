/*
 * Maps screen events to NewsFilterFeature wishes; Save forwards its state unchanged to Wish.Save.
 */
package com.example.daoan.clickandsee.stores.news_filter

class NewsFilterUiEventTransformer: (NewsFilterUiEvent) -> NewsFilterFeature.Wish {
    override fun invoke(event: NewsFilterUiEvent): NewsFilterFeature.Wish
        = when (event) {
            is NewsFilterUiEvent.Save -> NewsFilterFeature.Wish.Save(event.state)
        }
}
