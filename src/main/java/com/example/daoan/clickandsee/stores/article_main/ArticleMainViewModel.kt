/*
 * Holds what the article view shows: the HTML body, the chosen font and the loading status.
 */
package com.example.daoan.clickandsee.stores.article_main

import com.example.daoan.clickandsee.data.model.LoadingListStatus

data class ArticleMainViewModel(
    val html: String,
    var fontType: FontTypes,
    val status: LoadingListStatus,
)
