package com.example.daoan.clickandsee.stores.dict_result

/**
 * UI events that can be triggered by the user.
 */
sealed class DictResultUiEvent {
    /**
     * The index passes unchanged into Wish.SelectPage and is not checked against the number of
     * tabs.
     */
    data class TabTapped(val index: Int) : DictResultUiEvent()

    /**
     * Update states of web view history.
     *
     * @property canGoBack True if the WebView has back history, false otherwise
     * @property canGoForward True if the WebView has forward history, false otherwise
     */
    data class UpdateWebViewHistory(
        val canGoBack: Boolean,
        val canGoForward: Boolean
    ): DictResultUiEvent() {

    }
}
