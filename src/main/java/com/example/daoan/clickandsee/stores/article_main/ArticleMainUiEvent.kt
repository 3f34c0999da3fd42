/*
 * Lists the actions an article screen can raise: load an article by id or from a search result,
 * pick a font, step font size or line height up or down, and start a load.
 */
package com.example.daoan.clickandsee.stores.article_main

import com.example.daoan.clickandsee.data.dto.NewsSearchResult

sealed class ArticleMainUiEvent {
    data class LoadArticle(val id : Long) : ArticleMainUiEvent()
    data class LoadArticle2(val newsSearchResult: NewsSearchResult) : ArticleMainUiEvent()
    data class SetFontType(val fontType: FontTypes) : ArticleMainUiEvent()
    object IncreaseFontSize : ArticleMainUiEvent()
    object DecreaseFontSize : ArticleMainUiEvent()

    object IncreaseLineHeight : ArticleMainUiEvent()
    object DecreaseLineHeight : ArticleMainUiEvent()

    object StartLoad : ArticleMainUiEvent()
}
