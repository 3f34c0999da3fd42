/*
 * Declares a single no-argument click callback for a category tag adapter.
 */
package com.example.daoan.clickandsee.ui.list_article.interfaces

interface CategoryTagAdapterInterface {
    fun onClickItem()
}
