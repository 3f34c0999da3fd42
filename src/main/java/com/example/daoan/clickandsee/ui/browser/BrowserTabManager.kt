/*
 * Keeps the ordered set of browser tabs, each a BrowserTabState paired with the Fragment that
 * shows it, and publishes changes as Rx streams. newTab, selectTab and closeTab change the map and
 * run FragmentManager transactions that hide all tab fragments except the active one, while
 * updateState merges partial updates into one tab's state. After each change the full state list
 * goes to statesSubject and the active id to selectedTabIdSubject. loadUrl, goBack, goForward and
 * readerMode only emit commands, and WebViewFragment filters them by the selected id.
 */
package com.example.daoan.clickandsee.ui.browser

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.BrowserTabState

import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BrowserTabManager(private val fragmentManager: FragmentManager){

    /**
     * Keyed by tab id. LinkedHashMap keeps insertion order, which is the tab order that states
     * emits and that findNextSelectTabId relies on.
     */
    private val _states = LinkedHashMap<String, Pair<BrowserTabState, Fragment>>()
    /**
     * Rebuilt as a new list on each read, so each emission is a snapshot taken at that moment.
     */
    private val states : List<BrowserTabState>
        get() = _states.values.map { it.first }

    /**
     * BehaviorSubject replays the latest list, so a late subscriber gets the current tabs at once.
     * Nothing is emitted before the first newTab.
     */
    private val statesSubject = BehaviorSubject.create<List<BrowserTabState>>()
    val statesEvent
        get() = statesSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Also replays the latest id. selectedTabId reads its value, so newTab or selectTab must have
     * run before that getter is used.
     */
    private val selectedTabIdSubject = BehaviorSubject.create<String>()
    val selectedTabIdEvent
        get() = selectedTabIdSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * PublishSubject commands are not replayed, so a fragment that subscribes after a call misses
     * it.
     */
    private val loadUrlSubject = PublishSubject.create<String>()
    val loadUrlEvent
        get() = loadUrlSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val goBackSubject = PublishSubject.create<Unit>()
    val goBackEvent
        get() = goBackSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val goForwardSubject = PublishSubject.create<Unit>()
    val goForwardEvent
        get() = goForwardSubject.toFlowable(BackpressureStrategy.BUFFER)

    private val readerModeSubject = PublishSubject.create<Unit>()
    val readerModeEvent
        get() = readerModeSubject.toFlowable(BackpressureStrategy.BUFFER)


    /**
     * A null argument means keep the current value, so callers can update only some fields, and no
     * field can be reset to null here. The id must already be in the map, or the !! throws.
     * Example: updateState(id, progress = 100) copies the state with process = 100 and leaves
     * title and url unchanged.
     */
    fun updateState(
        id: String,
        faviconUrl: String? = null,
        title: String? = null,
        progress: Int? = null,
        url: String? = null,
        canGoBack: Boolean? = null,
        canGoForward: Boolean? = null
    ) {
        val tabState = _states[id]!!
        _states[id] = Pair(tabState.first.copy(
            faviconUrl = faviconUrl ?: tabState.first.faviconUrl,
            title = title ?: tabState.first.title,
            process = progress ?: tabState.first.process,
            url = url ?: tabState.first.url,
            canGoBack = canGoBack ?: tabState.first.canGoBack,
            canGoForward = canGoForward ?: tabState.first.canGoForward
        ), tabState.second)
        statesSubject.onNext(states)
    }

    /**
     * Throws if no tab has been selected yet.
     */
    val selectedTabId: String get() = selectedTabIdSubject.value!!

    fun loadUrl(url: String) {
        loadUrlSubject.onNext(url)
    }

    fun goBack() {
        goBackSubject.onNext(Unit)
    }

    fun goForward() {
        goForwardSubject.onNext(Unit)
    }

    fun readerMode() {
        readerModeSubject.onNext(Unit)
    }

    /**
     * Creates a tab fragment, hides all existing tab fragments in the same transaction, adds the
     * new one to the container and makes it the selected tab. Returns the id the fragment
     * generated for itself.
     */
    fun newTab(startUrl: String? = null): String {
        val newFragment = WebViewFragment.newInstance(startUrl)
        val id = newFragment.id
        val transaction = fragmentManager.beginTransaction()
        for((_, uiState) in _states.values) {
            transaction.hide(uiState)
        }
        transaction.add(R.id.webViewContainer, newFragment).commit()
        // Stored after the hide loop, so the new fragment is not hidden along with the others.
        _states[id] = Pair(BrowserTabState(id), newFragment)
        statesSubject.onNext(states)
        // Sent after the state list, so the new id is already in the list a listener has received.
        selectedTabIdSubject.onNext(id)
        return id
    }

    fun closeTab(id: String) {
        // Closing is ignored when only one tab is left, and also for an unknown id.
        if(_states.size <= 1) return
        val fragment = _states[id]?.second ?: return
        fragmentManager.beginTransaction().remove(fragment).commit()
        // The replacement is chosen and selected while the closed tab is still in the map, because
        // findNextSelectTabId needs its position. selectTab then hides the closing fragment along
        // with the rest.
        if(selectedTabIdSubject.value == id) {
            val nextSelectTabId = findNextSelectTabId(id)
            if(nextSelectTabId != null) {
                selectTab(nextSelectTabId )
            }
        }
        _states.remove(id)
        statesSubject.onNext(states)
    }

    /**
     * Hides every tab fragment and shows the chosen one in a single transaction. For an unknown id
     * a new blank tab opens instead. In that branch the transaction built here is never committed,
     * and newTab does its own hiding.
     */
    fun selectTab(id: String) {
        val transaction = fragmentManager.beginTransaction()
        for((_, uiState) in _states.values) {
            transaction.hide(uiState)
        }
        val fragment = _states[id]?.second
        if(fragment == null) {
            newTab()
        } else {
            transaction.show(fragment)
            transaction.commit()
            selectedTabIdSubject.onNext(id)
        }
    }

    // Prefers the tab after the given one, otherwise the one before it.
    private fun findNextSelectTabId(tadId: String) : String? {
        // Example with tabs A, B, C: closing B gives index 1, which is not last, so C is picked.
        // Closing C gives index 2, which is last and not 0, so B is picked. A lone tab gives null.
        val currentTabState = _states[tadId]
        val tabs = _states.values.toList()
        val index = tabs.indexOf(currentTabState)
        return when {
            index != tabs.size-1 -> index+1
            index != 0 -> index-1
            else -> null
        }?.let { tabs[it].first.id }
    }

}
