/*
 * Holds what the article list renders: the articles, their loading status, the image size mode and
 * whether coach marks show.
 */
package com.example.daoan.clickandsee.stores.list_article

import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.data.model.news.Article

data class ListArticleViewModel(
    val articles: List<Article>,
    val status: LoadingListStatus,
    val mode: ArticleImageMode,
    val showCoachMarks: Boolean
)
