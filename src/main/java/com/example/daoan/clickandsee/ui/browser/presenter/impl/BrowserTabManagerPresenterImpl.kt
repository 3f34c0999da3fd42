/*
 * Drives the tab switcher list: it shows the BrowserViewModel's tabs and routes close and select
 * events from the adapter to a BrowserTabManager by tab id. Selecting a tab or tapping the
 * backdrop hides the list and the backdrop together, the same pair that the bottom bar's tab
 * button shows. onDestroyView disposes the adapter subscriptions made in the constructor.
 */
package com.example.daoan.clickandsee.ui.browser.presenter.impl

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBinding
import com.example.daoan.clickandsee.stores.browser.BrowserViewModel
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager
import com.example.daoan.clickandsee.ui.browser.adapters.BrowserTabManagerAdapter
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserTabManagerPresenter
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.example.daoan.clickandsee.utils.helpers.MarginItemDecoration
import io.reactivex.disposables.CompositeDisposable

class BrowserTabManagerPresenterImpl(private val view: FragmentWebBrowserBinding, private val context: Context,
                                     private val browserTagManager: BrowserTabManager): BrowserTabManagerPresenter {

    private val compositeDisposable = CompositeDisposable()
    private var adapter: BrowserTabManagerAdapter


    init {
        view.browserTabRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = BrowserTabManagerAdapter(mutableListOf())

        // The 12 dp margin is converted to pixels for this device before it reaches the
        // decoration.
        view.browserTabRecyclerView.addItemDecoration(MarginItemDecoration(dpToPx(context, 12f)))

        view.browserTabRecyclerView.adapter = adapter
        adapter.closeTabEvent.subscribe { tab ->
            browserTagManager.closeTab(tab.id)
        }.let(compositeDisposable::add)

        adapter.selectTabEvent.subscribe { tab ->
            browserTagManager.selectTab(tab.id)
            view.browserTabRecyclerView.visibility = View.GONE
            view.backdrop.visibility = View.GONE
        }.let(compositeDisposable::add)

        view.backdrop.setOnClickListener {
            // The toolbar's text field loses focus and the keyboard is hidden, so closing the list
            // also ends any typing in the toolbar.
            view.browserToolbar.editText.clearFocus()
            hideKeyboard(view.browserToolbar.editText)
            view.browserTabRecyclerView.visibility = View.GONE
            view.backdrop.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
    }

    override fun onUpdateView(model: BrowserViewModel) {
        adapter.setData(model.tabStates, model.selectedTabIndex)
        // Scrolls only when the last tab is selected, e.g. 3 tabs with selectedTabIndex 2; post
        // runs the scroll on a later pass of the main thread, after setData has returned, so it
        // acts on the updated list rather than during the update.
        if (model.selectedTabIndex == model.tabStates.size -1) {
            view.browserTabRecyclerView.post {
                view.browserTabRecyclerView.scrollToPosition(model.selectedTabIndex)
            }
        }
    }
}
