/*
 * Contract for showing a list's loading status on a panel and releasing its resources.
 */
package com.example.daoan.clickandsee.ui.common.presenter

import com.example.daoan.clickandsee.data.model.LoadingListStatus

interface LoadingViewPresenter {
    fun onUpdateView(status: LoadingListStatus)
    fun onDestroyView()
}
