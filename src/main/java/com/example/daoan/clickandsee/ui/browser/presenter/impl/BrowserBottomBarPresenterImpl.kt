/*
 * Wires the browser's bottom bar buttons and a settings pop-up menu to a BrowserTabManager and a
 * BrowserBottomBarInteractor, and redraws those buttons from each BrowserViewModel. Click handlers
 * are attached in the constructor, but the menu and its binding are only built in onCreateView, so
 * onCreateView must run before the menu button is tapped. onUpdateView enables or disables the
 * back, forward and add-tab buttons from the selected tab and the tab count. onDestroyView
 * disposes the add-tab subscription and drops the menu binding.
 */
package com.example.daoan.clickandsee.ui.browser.presenter.impl

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.databinding.BrowserSettingsMenuBinding
import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBinding
import com.example.daoan.clickandsee.stores.browser.BrowserViewModel
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager
import com.example.daoan.clickandsee.ui.browser.interactor.BrowserBottomBarInteractor
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserBottomBarPresenter
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.updateState
import com.example.daoan.clickandsee.utils.power_menu.BrowserMenuFactory
import com.jakewharton.rxbinding3.view.clicks
import com.skydoves.powermenu.PowerMenu
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class BrowserBottomBarPresenterImpl(private val view: FragmentWebBrowserBinding, private val context: Context,
                                    private val interactor: BrowserBottomBarInteractor, private val browserTabManager: BrowserTabManager):
    BrowserBottomBarPresenter {

    /**
     * Set in onCreateView and nulled in onDestroyView; reading settingsMenuBinding outside that
     * window throws a NullPointerException through the !! getter.
     */
    private var _settingsMenuBinding: BrowserSettingsMenuBinding? = null
    private val settingsMenuBinding get() = _settingsMenuBinding!!
    private lateinit var settingsMenu: PowerMenu
    private val compositeDisposable = CompositeDisposable()

    init {

        view.backBtn.setOnClickListener {
            browserTabManager.goBack()
        }

        view.forwardBtn.setOnClickListener {
            browserTabManager.goForward()
        }

        // throttleFirst passes the first click and drops any others within the next 200 ms, so a
        // quick double tap opens one tab, not two.
        view.addTabBtn.clicks().throttleFirst(200, TimeUnit.MILLISECONDS).subscribe {
            browserTabManager.newTab()
        }.let(compositeDisposable::add)

        // Toggles the tab list and its backdrop together, so both are shown or hidden as a pair.
        view.browserTabBtn.tabBtn.setOnClickListener {
            if (view.browserTabRecyclerView.visibility == View.GONE) {
                view.browserTabRecyclerView.visibility = View.VISIBLE
                view.backdrop.visibility = View.VISIBLE
            } else {
                view.browserTabRecyclerView.visibility = View.GONE
                view.backdrop.visibility = View.GONE
            }
        }

        view.menuBtn.setOnClickListener {
            // From API 24 (N) up, the menu is shifted 85 dp up from the anchor; on older levels it
            // is shifted 45 dp down, with both values converted to pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // Menu offset depends on the API level
                settingsMenu.showAsAnchorRightTop(it, 0, -dpToPx(context,85f))
            } else {
                settingsMenu.showAsAnchorRightTop(it, 0, dpToPx(context,45f))
            }
        }
    }

    override fun onCreateView(lifecycleOwner: LifecycleOwner, inflater: LayoutInflater, container: ViewGroup?) {
        _settingsMenuBinding = BrowserSettingsMenuBinding.inflate(inflater, container, false)
        settingsMenu = BrowserMenuFactory.create(context, lifecycleOwner, settingsMenuBinding.root)

        handleTapMenuItem()
    }

    private fun handleTapMenuItem() {
        // Hands dismissal to the interactor; unlike the reader mode button, this handler does not
        // dismiss the menu itself.
        settingsMenuBinding.exitBrowserBtn.setOnClickListener {
            interactor.onDismiss()
        }

        settingsMenuBinding.readerModeBtn.setOnClickListener {
            browserTabManager.readerMode()
            settingsMenu.dismiss()
        }
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        _settingsMenuBinding = null
    }

    /**
     * Button states come only from the selected tab; when there is no selected tab (null), back
     * and forward are both disabled.
     */
    override fun onUpdateView(model: BrowserViewModel) {
        val tabState = model.selectedTab

        if (tabState != null && tabState.canGoBack) {
            view.backBtn.apply {
                isClickable = true
                updateState(true)
            }
        } else {
            view.backBtn.apply {
                isClickable = false
                updateState(false)
            }
        }

        if (tabState != null && tabState.canGoForward) {
            view.forwardBtn.apply {
                isClickable = true
                updateState(true)
            }
        } else {
            view.forwardBtn.apply {
                isClickable = false
                updateState(false)
            }
        }


        view.browserTabBtn.numberOfTabs.text = model.tabStates.size.toString()
        // Caps the tab count: at 99 tabs or more the add-tab button is disabled, while at 98 it
        // stays enabled.
        if (model.tabStates.size >= 99) {
            view.addTabBtn.apply {
                isClickable = false
                updateState(false)
            }
        } else {
            view.addTabBtn.apply {
                isClickable = true
                updateState(true)
            }
        }
    }
}
