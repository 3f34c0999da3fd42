/*
 * Shows dictionary search results as a list under the browser and forwards a tapped result's url
 * to a BrowserSearchResultInteractor. The adapter and click subscription are made in the
 * constructor; onUpdateView swaps the data and the list's visibility, and onDestroyView disposes
 * the click subscription.
 */
package com.example.daoan.clickandsee.ui.browser.presenter.impl

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBinding
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString
import com.example.daoan.clickandsee.ui.browser.adapters.BrowserSearchResultAdapter
import com.example.daoan.clickandsee.ui.browser.interactor.BrowserSearchResultInteractor
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserSearchResultPresenter
import com.example.daoan.clickandsee.utils.hideKeyboard
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class BrowserSearchResultPresenterImpl(private val view: FragmentWebBrowserBinding, private val context: Context,
                                       private val interactor: BrowserSearchResultInteractor): BrowserSearchResultPresenter {

    private val compositeDisposable = CompositeDisposable()
    private var adapter: BrowserSearchResultAdapter

    init {
        view.browserSearchResultRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BrowserSearchResultAdapter(mutableListOf())
        view.browserSearchResultRecyclerView.adapter = adapter

        // Returning false leaves the touch unconsumed, so after the keyboard is hidden the list
        // still scrolls and its items still receive clicks.
        view.browserSearchResultRecyclerView.setOnTouchListener { view, motionEvent ->
            hideKeyboard(view)
            false
        }

        // Only the first tap in any 500 ms window is forwarded, so a quick double tap opens one
        // url.
        adapter.clickEvent.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { url ->
            interactor.onTappedSearchResultItem(url)
        }.let(compositeDisposable::add)
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
    }

    override fun onUpdateView(searchResults: List<CustomSpannableString>) {
        // An empty list only hides the view; the adapter keeps its previous items until the next
        // non-empty update.
        if (searchResults.isEmpty()) {
            view.browserSearchResultRecyclerView.visibility = View.GONE
            return
        } else {
            adapter.setData(searchResults)
            view.browserSearchResultRecyclerView.visibility = View.VISIBLE
        }
    }
}
