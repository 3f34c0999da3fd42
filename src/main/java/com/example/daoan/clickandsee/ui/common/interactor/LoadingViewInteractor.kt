/*
 * Callback a loading panel uses to report that the user tapped retry.
 */
package com.example.daoan.clickandsee.ui.common.interactor

interface LoadingViewInteractor {
    fun onTappedRetry()
}
