/*
 * Declares a single no-argument callback for a menu tap in the article list.
 */
package com.example.daoan.clickandsee.ui.list_article.interfaces

interface ListArticleInterface {
    fun onTapMenu()
}
