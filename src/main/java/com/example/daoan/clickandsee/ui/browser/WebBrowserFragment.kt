/*
 * Hosts a tabbed web browser inside a dialog fragment, wiring an MVI feature to four view
 * presenters. In onCreate the tab manager and feature are resolved from a Koin scope named by TAG.
 * A bindings object is then built from the root scope, and the fragment hands itself to it as both
 * UI event source and model consumer. Each incoming BrowserViewModel goes through a model watcher,
 * which calls only the presenters whose diff reports a change. The presenters live from
 * onCreateView to onDestroyView, so models that arrive outside that span are dropped. Back presses
 * step the current tab back and count down towards closing the dialog.
 */
package com.example.daoan.clickandsee.ui.browser

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBinding
import com.example.daoan.clickandsee.stores.browser.BrowserFeature
import com.example.daoan.clickandsee.stores.browser.BrowserUiEvent
import com.example.daoan.clickandsee.stores.browser.BrowserViewModel
import com.example.daoan.clickandsee.ui.browser.interactor.BrowserBottomBarInteractor
import com.example.daoan.clickandsee.ui.browser.interactor.BrowserSearchResultInteractor
import com.example.daoan.clickandsee.ui.browser.interactor.BrowserToolbarInteractor
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserBottomBarPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserSearchResultPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserTabManagerPresenter
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserToolbarPresenter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class WebBrowserFragment : ObservableSourceFragmentDialog<BrowserUiEvent>(),
    Consumer<BrowserViewModel>, BrowserToolbarInteractor, BrowserSearchResultInteractor,
    BrowserBottomBarInteractor {

    private var _binding: FragmentWebBrowserBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Created when the fragment is constructed and closed in onDestroy. The tab manager and
     * feature come from this scope, while the store and presenters come from the root scope.
     */
    private val scope = getKoin().createScope(TAG, named(TAG))
    /**
     * Created in onCreateView against each new binding, so they must only be used after
     * onCreateView and before onDestroyView.
     */
    private lateinit var toolBarPresenter: BrowserToolbarPresenter
    private lateinit var searchResultPresenter: BrowserSearchResultPresenter
    private lateinit var tabManagerPresenter: BrowserTabManagerPresenter
    /**
     * Created in onCreateView against each new binding, like the presenters above.
     */
    private lateinit var bottomBarPresenter: BrowserBottomBarPresenter

    private lateinit var store: WebBrowserBindings
    private lateinit var browserTabManager: BrowserTabManager
    private lateinit var feature: BrowserFeature

    /**
     * Returns true when the watched part changed, which makes the watcher call that presenter. The
     * toolbar only redraws when the selected tab differs.
     */
    private val toolBarDiff: (
        previous: BrowserViewModel,
        current: BrowserViewModel,
    ) -> Boolean = { a, b -> a.selectedTab != b.selectedTab }

    private val searchResultDiff: (
        previous: BrowserViewModel,
        current: BrowserViewModel,
    ) -> Boolean = { a, b ->
        a.searchResults != b.searchResults
    }

    /**
     * The tab list redraws when either the selected index or any tab state changes.
     */
    private val tabManagerDiff: (
        previous: BrowserViewModel,
        current: BrowserViewModel,
    ) -> Boolean = { a, b ->
        a.selectedTabIndex != b.selectedTabIndex || a.tabStates != b.tabStates
    }

    private val bottomBarDiff: (
        previous: BrowserViewModel,
        current: BrowserViewModel,
    ) -> Boolean = { a, b ->
        a.selectedTab != b.selectedTab || a.tabStates != b.tabStates
    }

    /**
     * Keeps the previous model between calls and runs each diff against it, so an unchanged model
     * triggers no presenter.
     */
    private val watcher = modelWatcher<BrowserViewModel> {
        watch({ it }, toolBarDiff) { toolBarPresenter.onUpdateView(it) }
        watch({ it }, searchResultDiff) {
            searchResultPresenter.onUpdateView(
                it.searchResults
            )
        }
        watch({ it }, tabManagerDiff) { tabManagerPresenter.onUpdateView(it) }
        watch({ it }, bottomBarDiff) { bottomBarPresenter.onUpdateView(it) }
    }


    /**
     * Press budget for leaving the browser. For example, three presses within the debounce window
     * go 3→2→1 (toast)→0 (dismiss), and a two-second pause resets it to 3.
     */
    private var backToExitCount = 3

    private val backToExitSubject = PublishSubject.create<Unit>()

    private val compositeDisposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops the dialog from being cancelled directly, so back presses go through the key
        // listener in onCreateDialog and its countdown.
        isCancelable = false
        browserTabManager = scope.get {
            parametersOf(childFragmentManager)
        }

        feature = scope.get()

        store = getKoin().scopeRegistry.rootScope.get {
            parametersOf(this, feature)
        }

        store.setup(this)
    }

    override fun accept(model: BrowserViewModel) {
        // Presenters would touch a null binding outside the view lifetime, so such models are
        // ignored.
        if (_binding == null) return
        watcher(model)
    }

    override fun onTextChanged(term: String?) {
        onNext(BrowserUiEvent.TextChanged(term))
    }

    override fun onTappedSearchResultItem(term: String) {
        // A tapped suggestion becomes a search through the toolbar presenter instead of a UI
        // event.
        toolBarPresenter.onGoogleSearch(term)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens a fresh tab every time the view is recreated.
        browserTabManager.newTab()
        compositeDisposable.add(
            backToExitSubject.map {
                // The lock is needed because the reset below runs on the debounce timer's
                // computation thread, while this decrement runs on the thread that emitted the key
                // event.
                val count = synchronized(this) {
                    backToExitCount -= 1
                    backToExitCount
                }
                if (count == 0) dismiss()
                // Shown when one press remains, warning that the next back press closes the
                // browser.
                if (count == 1) Toast.makeText(requireContext(),
                    "Nhấp back lần nữa để thoát trình duyệt.", Toast.LENGTH_SHORT
                ).show()
            }.debounce(2000L, TimeUnit.MILLISECONDS).subscribe {
                // Fires only after two seconds with no further press, restoring the full count.
                synchronized(this) { backToExitCount = 3 }
            }
        )
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sent once the host activity exists, after the view is set up, so the first model can
        // reach live presenters.
        onNext(BrowserUiEvent.Initialize)
    }

    override fun onFocusChanged(hasFocus: Boolean) {
        // While the search field has focus, the toolbar is pinned and the bottom bar and tab list
        // are hidden. Losing focus brings back only the bottom bar, and the tab list stays hidden.
        setCollapsible(!hasFocus)
        if (hasFocus) {
            binding.bottomBar.isGone = true
            binding.browserTabRecyclerView.isGone = true
        } else {
            binding.bottomBar.isVisible = true
        }
    }

    // Toggles whether the toolbar scrolls away with the content
    private fun setCollapsible(collapsible: Boolean) {
        val appBarLayoutParams = binding.browserToolbar.appBar.layoutParams as
                CoordinatorLayout.LayoutParams
        val toolBarLayoutParams =
            binding.browserToolbar.toolbar.layoutParams as AppBarLayout.LayoutParams
        if (collapsible) {
            toolBarLayoutParams.scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or
                    SCROLL_FLAG_SNAP
            appBarLayoutParams.behavior = AppBarLayout.Behavior()
        } else {
            toolBarLayoutParams.scrollFlags = 0
            appBarLayoutParams.behavior = null
        }
        // Reassigning the params makes the view lay out again, so the new behavior takes effect.
        binding.browserToolbar.appBar.layoutParams = appBarLayoutParams
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the back-press chain, then tears down the presenters before the binding they hold
        // is released.
        compositeDisposable.clear()
        bottomBarPresenter.onDestroyView()
        tabManagerPresenter.onDestroyView()
        searchResultPresenter.onDestroyView()
        toolBarPresenter.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The feature and scope outlive single views, so they are released only when the fragment
        // itself is destroyed.
        feature.dispose()
        scope.close()
    }

    override fun setAnimation(): Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        // Only ACTION_DOWN of the back key is consumed. Its ACTION_UP and all other keys return
        // false and fall through to the default handling.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                when (event.action) {
                    ACTION_DOWN -> {
                        // Every press both navigates back in the tab and counts towards exiting,
                        // whether or not the tab had history.
                        browserTabManager.goBack()
                        backToExitSubject.onNext(Unit)
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWebBrowserBinding.inflate(inflater, container, false)
        // Each presenter is bound to the new binding, and most also get this fragment as their
        // interactor for callbacks.
        toolBarPresenter = getKoin().scopeRegistry.rootScope.get {
            parametersOf(binding, this)
        }
        searchResultPresenter = getKoin().scopeRegistry.rootScope.get {
            parametersOf(binding, this)
        }
        tabManagerPresenter = getKoin().scopeRegistry.rootScope.get {
            parametersOf(binding)
        }
        bottomBarPresenter = getKoin().scopeRegistry.rootScope.get {
            parametersOf(binding, this)
        }
        // Only the bottom bar presenter is given the inflater and container.
        bottomBarPresenter.onCreateView(this, inflater, container)

        return binding.root

    }

    companion object {
        /**
         * Also serves as the id and qualifier of the Koin scope above.
         */
        val TAG: String = WebBrowserFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = WebBrowserFragment()
    }
}
