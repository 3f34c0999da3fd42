/*
 * Maps each UI event one to one onto the matching ArticleMainFeature.Wish, passing the id, font
 * type or search result through unchanged. It keeps no state, so one instance can handle every
 * event.
 */
package com.example.daoan.clickandsee.stores.article_main

import com.example.daoan.clickandsee.stores.article_main.ArticleMainFeature.Wish

class ArticleMainUiEventTransformer : (ArticleMainUiEvent) -> ArticleMainFeature.Wish {
    override fun invoke(event: ArticleMainUiEvent): Wish {
        // There is no else branch, so a new subclass of the sealed event class fails to compile
        // until it gets a branch here.
        return when (event) {
            is ArticleMainUiEvent.LoadArticle -> Wish.LoadArticle(event.id)
            is ArticleMainUiEvent.SetFontType -> Wish.SetFontType(event.fontType)
            is ArticleMainUiEvent.IncreaseFontSize -> Wish.IncreaseFontSize
            is ArticleMainUiEvent.DecreaseFontSize -> Wish.DecreaseFontSize
            is ArticleMainUiEvent.IncreaseLineHeight -> Wish.IncreaseLineHeight
            is ArticleMainUiEvent.DecreaseLineHeight -> Wish.DecreaseLineHeight
            is ArticleMainUiEvent.LoadArticle2 -> Wish.LoadArticle2(event.newsSearchResult)
            is ArticleMainUiEvent.StartLoad -> Wish.StartLoad
        }
    }
}
