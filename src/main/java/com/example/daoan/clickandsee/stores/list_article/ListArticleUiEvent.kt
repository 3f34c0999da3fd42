/*
 * Lists the parameterless actions the article list UI can emit, and each singleton maps to a
 * same-named feature wish.
 */
package com.example.daoan.clickandsee.stores.list_article

sealed class ListArticleUiEvent {
    object LoadMore : ListArticleUiEvent()
    object FetchNextArticles : ListArticleUiEvent()
    object Refresh : ListArticleUiEvent()
    object FetchArticles : ListArticleUiEvent()
    object Retry : ListArticleUiEvent()
    object ToggleImageMode : ListArticleUiEvent()
}
