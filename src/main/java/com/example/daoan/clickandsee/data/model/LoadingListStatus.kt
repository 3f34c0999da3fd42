/*
 * Models a paged list load as states and decides the transitions between them. Callers check the
 * can methods before starting a fetch and use pageOnFetch to choose the page to request. They then
 * pass the result to afterFetch or statusOnFetch to get the next state, and afterFetch also
 * returns the list to show and the page index.
 */
package com.example.daoan.clickandsee.data.model

enum class LoadingListStatus {
    Init,
    Loading,
    Loaded,
    Refreshing,
    Refreshed,
    LoadingMore,
    LoadedMore,
    Filtering,
    Filtered,
    NoLoadMore,
    Error,
    Empty;

    /**
     * Only settled states allow a refresh; in-progress states, Init and Error do not.
     */
    fun canRefresh() =
        this ==
                Loaded || this == NoLoadMore || this ==
                Empty || this == Refreshed || this ==
                Filtered || this ==
                LoadedMore

    /**
     * Same as canRefresh but without NoLoadMore and Empty, since no further page exists.
     */
    fun canLoadMore() =
        this == Loaded || this == Refreshed || this ==
                Filtered || this == LoadedMore

    fun canRetry() = this == Error

    fun canInitialize() = this == Init

    /**
     * Example: LoadingMore with current page 3 requests page 4, while Refreshing, Filtering,
     * Loading and Error restart at page 1.
     */
    fun pageOnFetch(currentPageIndex: Int): Int {
        return when (this) {
            Refreshing, Filtering -> 1
            Loading, Error -> 1
            LoadingMore -> currentPageIndex + 1
            else -> currentPageIndex
        }
    }

    fun <T> afterFetch(
        currentList: List<T>,
        newList: List<T>,
        currentPageIndex: Int,
        addNewValue: Boolean
    ): Triple<LoadingListStatus, List<T>, Int>? {
        return if (newList.isEmpty()) {
            when {
                // Checked first, so an empty next page while appending keeps the list and page and
                // marks the end. Without addNewValue the next branch resets to Empty.
                this == LoadingMore && addNewValue ->
                    Triple(NoLoadMore, currentList, currentPageIndex)
                this == Filtering ||
                        this == Refreshing ||
                        this == Loading ||
                        this == Error ||
                        this == LoadingMore -> {
                    Triple(Empty, emptyList(), 1)
                }
                else -> {
                    // Null means this state was not fetching, so no transition applies.
                    null
                }
            }
        } else {
            when {
                this == Refreshing -> Triple(Refreshed, newList, 1)
                this == Filtering -> Triple(Filtered, newList, 1)
                this == Loading -> Triple(Loaded, newList, 1)
                this == LoadingMore -> {
                    // A page identical to what is shown is taken as the end and not appended.
                    if (newList == currentList) {
                        return Triple(NoLoadMore, currentList, currentPageIndex)
                    }
                    if (addNewValue) {
                        // Example: current [a, b] on page 2 and new [b, c] give LoadedMore, [a, b,
                        // c], page 3; distinct drops the repeated b.
                        Triple(
                            LoadedMore, (currentList + newList).distinct(),
                            currentPageIndex + 1
                        )
                    } else {
                        Triple(LoadedMore, newList, currentPageIndex + 1)
                    }
                }
                else -> null
            }
        }
    }

    fun statusOnFetch(totalPages: Long, results: List<Any>): LoadingListStatus {
        return when {
            results.isEmpty() -> Empty
            // Emptiness is checked first, so an empty single-page result is Empty, not NoLoadMore.
            1L == totalPages -> NoLoadMore
            else ->
                when {
                    this == Filtering -> Filtered
                    this == Refreshing -> Refreshed
                    else -> Loaded
                }
        }
    }

    /**
     * Reports the end once the fetched page count reaches the total.
     */
    fun statusOnFetchNext(totalPages: Long, fetchedPages: Long) =
        if (totalPages == fetchedPages) NoLoadMore else Loaded
}
