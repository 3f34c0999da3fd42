/*
 * Relays news from the filter feature to the article list as wishes, so a Filter news becomes the
 * list's Filter wish.
 */
package com.example.daoan.clickandsee.stores.list_article

import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature

class NewsFilterNewsToListArticleWish :
    (NewsFilterFeature.News) -> ListArticleFeature.Wish {
    override fun invoke(news: NewsFilterFeature.News) = when (news) {
        is NewsFilterFeature.News.Filter -> ListArticleFeature.Wish.Filter
    }
}
