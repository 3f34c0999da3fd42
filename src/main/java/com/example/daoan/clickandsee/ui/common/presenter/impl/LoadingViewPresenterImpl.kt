/*
 * Drives a loading panel with a progress bar, an error text with a retry button, and an empty
 * text, based on a LoadingListStatus. The constructor hides the panel and subscribes to retry
 * clicks, forwarding them to the interactor. onUpdateView first hides every child, then shows only
 * those that match the status. onDestroyView ends the retry subscription.
 */
package com.example.daoan.clickandsee.ui.common.presenter.impl

import android.view.View
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.databinding.LoadingView2Binding
import com.example.daoan.clickandsee.ui.common.interactor.LoadingViewInteractor
import com.example.daoan.clickandsee.ui.common.presenter.LoadingViewPresenter
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class LoadingViewPresenterImpl(
    val view: LoadingView2Binding,
    val interactor: LoadingViewInteractor
) : LoadingViewPresenter {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    init {
        // The panel starts hidden until the first onUpdateView call shows it.
        this.view.root.visibility = View.GONE

        // Taps within 500 ms of an accepted one are dropped, so a double tap triggers only one
        // retry.
        compositeDisposable.add(
            view.retryBtn
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { interactor.onTappedRetry() }
        )
    }

    override fun onUpdateView(status: LoadingListStatus) {
        // Resetting every child first means only the current status's widgets stay visible,
        // whatever the previous status had shown.
        view.connectErrorText.visibility = View.GONE
        view.progressBar.visibility = View.GONE
        view.retryBtn.visibility = View.GONE
        view.emptyText.visibility = View.GONE

        when (status) {
            LoadingListStatus.Loading -> {
                view.progressBar.visibility = View.VISIBLE
                view.root.visibility = View.VISIBLE
            }
            LoadingListStatus.Error -> {
                view.connectErrorText.visibility = View.VISIBLE
                view.retryBtn.visibility = View.VISIBLE
                view.root.visibility = View.VISIBLE
            }
            LoadingListStatus.Empty -> {
                view.emptyText.visibility = View.VISIBLE
                view.root.visibility = View.VISIBLE
            }
            else -> {
                // Any other status, such as Loaded, hides the whole panel.
                this.view.root.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // clear() disposes the retry subscription; since that subscription is only made in init,
        // retry taps no longer reach the interactor for the rest of this instance's life.
        compositeDisposable.clear()
    }

}
