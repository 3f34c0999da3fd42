/*
 * Gives the two image sizes an article list can display, which the ToggleImageMode event switches
 * between.
 */
package com.example.daoan.clickandsee.stores.list_article

enum class ArticleImageMode {
    SmallImage,
    LargeImage,
}
