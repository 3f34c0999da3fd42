/*
 * Turns one LoadingListStatus into View visibility constants for data binding, with one getter for
 * each region of a list screen. Every getter reads the immutable status again on each call, so a
 * changed status needs a new instance.
 */
package com.example.daoan.clickandsee.utils.databinding

import android.view.View

import com.example.daoan.clickandsee.data.model.LoadingListStatus

class LoadingViewState(val status: LoadingListStatus) {
    val loadedView: Int
        get() {
            return if (status == LoadingListStatus.Loaded) View.VISIBLE else View.GONE
        }
    /**
     * VISIBLE while the screen has no final rows to show (Loading, Error, Filtering, Empty). GONE
     * when items are on screen, including refresh and paging. Any status not listed here falls to
     * else and is VISIBLE.
     */
    val containerView: Int
        get() {
            return when (status) {
                LoadingListStatus.Loaded -> View.GONE
                LoadingListStatus.Loading -> View.VISIBLE
                LoadingListStatus.Error -> View.VISIBLE
                LoadingListStatus.Filtering -> View.VISIBLE
                LoadingListStatus.Filtered -> View.GONE
                LoadingListStatus.Empty -> View.VISIBLE
                LoadingListStatus.NoLoadMore -> View.GONE
                LoadingListStatus.Refreshed -> View.GONE
                LoadingListStatus.Refreshing -> View.GONE
                LoadingListStatus.LoadingMore -> View.GONE
                else -> View.VISIBLE
            }
        }
    val errorView: Int
        get() {
            return if (status == LoadingListStatus.Error) View.VISIBLE else View.GONE
        }
    /**
     * Filtering shows the same spinner as a first load, while refresh and load-more keep it
     * hidden.
     */
    val loadingView: Int
        get() {
            return when (status) {
                LoadingListStatus.Loading -> View.VISIBLE
                LoadingListStatus.Filtering -> View.VISIBLE
                else -> View.GONE
            }
        }
    val emptyView: Int
        get() {
            return when (status) {
                LoadingListStatus.Empty -> View.VISIBLE
                else -> View.GONE
            }
        }
}
