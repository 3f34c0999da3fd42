/*
 * Runs the browser screen's state on MVICore. Each wish maps to a matching action, and the actor
 * turns each action into an observable of effects. The reducer copies each effect into the
 * parcelable state, and the post-processor never chains a follow-up action. Initialization follows
 * the tab manager's selected-tab id and tab list. Typed text is delayed, sent to a suggestion
 * endpoint on the IO scheduler and styled into spannable results. One interrupt subject, shared
 * across calls, lets each new text change end the previous pending lookup.
 */
package com.example.daoan.clickandsee.stores.browser

import android.os.Parcelable
import com.badoo.mvicore.element.Actor
import com.badoo.mvicore.feature.BaseFeature
import com.example.daoan.clickandsee.data.dto.BrowserTabState
import com.example.daoan.clickandsee.services.FetchService
import com.example.daoan.clickandsee.stores.dict_search.AutocompleteType
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager
import com.example.daoan.clickandsee.ui.browser.WebBrowserFragment
import com.example.daoan.clickandsee.utils.combineLatest
import com.example.daoan.clickandsee.utils.styleAutocomplete
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.parcel.Parcelize
import org.koin.core.component.KoinComponent
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import com.example.daoan.clickandsee.stores.browser.BrowserFeature.Wish
import com.example.daoan.clickandsee.stores.browser.BrowserFeature.Action
import com.example.daoan.clickandsee.stores.browser.BrowserFeature.Effect
import com.example.daoan.clickandsee.stores.browser.BrowserFeature.State

/**
 * Wishes carry over to actions unchanged, so a TextChanged term reaches the actor as is, including
 * null.
 */
class BrowserFeature : BaseFeature<Wish, Action, Effect, State, Nothing>(
    initialState = State(),
    wishToAction = {
        when (it) {
            is Wish.Initialize -> Action.Initialize
            is Wish.TextChanged -> Action.TextChanged(it.term)
        }
    },
    actor = ActorImpl(),
    reducer = ReducerImpl(),
    postProcessor = PostProcessorImpl()
) {

    // selectedTabIndex stays -1 until the first Initialized effect. searchResults is replaced
    // wholesale on every text change.
    @Parcelize
    data class State(
        val selectedTab: BrowserTabState? = null,
        val selectedTabIndex: Int = -1,
        val tabStates: List<BrowserTabState> = emptyList(),
        val searchResults: List<CustomSpannableString> = emptyList()
    ): Parcelable

    sealed class Wish {
        object Initialize: Wish()
        data class TextChanged(val term: String?): Wish()
    }

    sealed class Action {
        object Initialize: Action()
        data class TextChanged(val term: String?): Action()
    }

    sealed class Effect {
        data class Initialized(val selectedTab: BrowserTabState, val list: List<BrowserTabState>, val selectedTabIndex: Int): Effect()
        data class TextChanged(val searchResults: List<CustomSpannableString>): Effect()
    }

    class PostProcessorImpl : (Action, Effect, State) -> Action? {
        override fun invoke(action: Action, effect: Effect, state: State): Action? = null
    }

    class ActorImpl: Actor<State, Action, Effect>, KoinComponent {

        /**
         * Resolved eagerly at construction, so the Koin scope registered under
         * WebBrowserFragment.TAG must already exist when this actor is created.
         */
        private val webBrowserScope = getKoin().getScope(WebBrowserFragment.TAG)

        private val browserTabManager: BrowserTabManager = webBrowserScope.get()

        /**
         * Lazy, so the root-scope lookup happens only on the first non-null text change.
         */
        private val fetchService: FetchService by lazy { getKoin().scopeRegistry.rootScope.get<FetchService>() }

        /**
         * Shared across calls: each TextChanged action emits here first, which ends the earlier
         * lookup through its takeUntil.
         */
        private val interruptSignal = PublishSubject.create<Unit>()

        override fun invoke(state: State, action: Action): Observable<out Effect> = when (action) {
            is Action.Initialize -> Observable.just(Unit)
                .flatMap {
                    // Pairs the selected tab id with the tab list, destructured below as
                    // (selectedTabId, tabs). An Initialized effect follows for each pair emitted.
                    combineLatest(
                        browserTabManager.selectedTabIdEvent.toObservable(),
                        browserTabManager.statesEvent.toObservable()
                    )
                }
                .map { (selectedTabId, tabs) ->
                    val selectedTabIndex = tabs.indexOfLast { selectedTabId == it.id }
                    // indexOfLast picks the last tab with a matching id, for example ids [a, b, a]
                    // with a selected give index 2.
                    Triple(tabs[selectedTabIndex], tabs, selectedTabIndex)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map { value -> Effect.Initialized(value.first, value.second, value.third) as Effect }
            is Action.TextChanged -> {
                // Fires before the new stream exists, so only the older subscription sees it and
                // the new one is unaffected.
                interruptSignal.onNext(Unit)
                // A null term skips the network and clears the results through the run branch
                // below.
                action.term?.let { term ->
                    Observable.just(Unit)
                        .delay(300L, TimeUnit.MILLISECONDS)
                        .flatMapSingle {
                            // The base URL comes from the clickandsee.suggest system property,
                            // with the default used when it is unset. The term is URL-encoded, and
                            // the body is decoded as ISO-8859-1.
                            fetchService.fetchRx(System.getProperty("clickandsee.suggest", "https://suggestqueries.google.com") + "/complete/search?client=firefox&q=${URLEncoder.encode(term, "UTF-8")}",
                                Charsets.ISO_8859_1
                            )
                        }
                        .subscribeOn(Schedulers.io())
                        .map { value ->
                            val autocompleteWord = value.data
                            val retArray = ArrayList<String>()
                            val gson = Gson()
                            // Response is [term, [suggestions...]]
                            val objects = gson.fromJson(autocompleteWord, Array<Any>::class.java)
                            // objects[0] is the echoed term and objects[1] the suggestion list.
                            // For example ["cat", ["cats", "catch"]] gives retArray [cat, cats,
                            // catch].
                            retArray.add(objects[0] as String)
                            val list = objects[1] as ArrayList<String>
                            retArray.addAll(list)
                            // The echoed term becomes the key passed to styleAutocomplete along
                            // with the whole list, the key itself included.
                            val key = retArray[0]
                            styleAutocomplete(key, retArray).map { inputString -> CustomSpannableString(inputString, AutocompleteType.NewResult) }
                        }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            // take(1) above keeps only the first response, so each text change
                            // yields at most one effect.
                            Effect.TextChanged(it)
                        }
                        .takeUntil(interruptSignal)
                } ?: run {
                    // Emits a single empty-list effect on the main thread, which clears any shown
                    // suggestions.
                    Observable.just(Unit)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {
                            Effect.TextChanged(emptyList())
                        }
                }
            }
        }
    }

    class ReducerImpl : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State = when (effect) {
            is Effect.Initialized -> {
                // Destructures in declaration order: selectedTab, list, selectedTabIndex.
                val (selectedTab, tabStates, selectIndex) = effect
                state.copy(selectedTab = selectedTab, tabStates = tabStates, selectedTabIndex = selectIndex)
            }
            is Effect.TextChanged -> {
                // Tab fields stay untouched; only searchResults changes.
                state.copy(searchResults = effect.searchResults)
            }
        }
    }
}
