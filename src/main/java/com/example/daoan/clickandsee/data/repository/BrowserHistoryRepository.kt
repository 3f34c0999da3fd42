/*
 * Looks up browser history entries that match a text, returned as one asynchronous list.
 */
package com.example.daoan.clickandsee.data.repository

import com.example.daoan.clickandsee.data.model.BrowserHistory
import io.reactivex.Single

interface BrowserHistoryRepository {
    fun findByText(text : String) : Single<List<BrowserHistory>>
}
