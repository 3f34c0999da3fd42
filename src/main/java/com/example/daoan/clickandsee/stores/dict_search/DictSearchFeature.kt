/*
 * Turns search-box text into a styled autocomplete list using the MVICore actor-reducer pattern.
 * Each wish goes to ActorImpl, which cancels any earlier search and then looks up matching history
 * phrases and dictionary suggestions in parallel. Typed text waits 300 ms before the lookup
 * starts. The two result sets are combined, styled and tagged by source, then sent as one
 * Autocomplete effect on the main thread. ReducerImpl stores that list in the Parcelable State.
 */
package com.example.daoan.clickandsee.stores.dict_search

import android.os.Parcel
import android.os.Parcelable
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.data.repository.WordHistoryRepository
import com.example.daoan.clickandsee.services.DictionaryService
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature
import com.example.daoan.clickandsee.utils.combineLatest
import com.example.daoan.clickandsee.utils.styleAutocomplete
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The feature starts from an empty State and uses Nothing as its news type, so it never publishes
 * one-off events.
 */
class DictSearchFeature : ActorReducerFeature<
        DictSearchFeature.Wish,
        DictSearchFeature.Effect,
        DictSearchFeature.State,
        Nothing>(
    State(),
    BootStrapperImpl(),
    ActorImpl(),
    ReducerImpl()
) {

    sealed class Wish {
        object Initialize : Wish()
        data class EditTextChanged(val text: String) : Wish()
    }

    sealed class Effect {
        data class Autocomplete(val list: List<CustomSpannableString>) : Effect()
    }

    /**
     * The parcel layout is an element count followed by each element, so the constructor and
     * writeToParcel must keep the same order.
     */
    data class State(
        val autocompleteKeywords: List<CustomSpannableString> = emptyList()
    ) : Parcelable {
        // Reads the element count followed by each element
        constructor(parcel: Parcel) : this(
            List(parcel.readInt()) { CustomSpannableString.CREATOR.createFromParcel(parcel) }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(autocompleteKeywords.size)
            autocompleteKeywords.forEach { it.writeToParcel(parcel, 0) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No wish is emitted on startup, so Initialize must be sent by whoever owns the feature.
     */
    class BootStrapperImpl : () -> Observable<Wish> {
        override fun invoke(): Observable<Wish> {
            return Observable.empty<Wish>()
        }
    }

    class ActorImpl : (State, Wish) -> Observable<out Effect>, KoinComponent {
        private val dictionaryService by inject<DictionaryService>()
        private val availableDictionaryFeature by inject<AvailableDictionaryFeature>()
        private val wordHistoryRepository by inject<WordHistoryRepository>()
        /**
         * This subject is shared by all searches. Emitting on it ends every search stream that is
         * still subscribed, through its takeUntil.
         */
        private val interruptSignal = PublishSubject.create<Unit>()

        override fun invoke(state: State, action: Wish): Observable<out Effect> {
            return when (action) {
                is Wish.Initialize -> search("", false)
                    .takeUntil(interruptSignal)
                is Wish.EditTextChanged -> {
                    // Cancel any search still in flight
                    interruptSignal.onNext(Unit)
                    // The signal fires before this new stream is built, so it cancels only older
                    // searches and not this one. Initialize does not fire it.
                    search(action.text, true)
                        .takeUntil(interruptSignal)
                }
            }
        }

        private fun search(term: String, delay: Boolean): Observable<Effect> {
            return Observable.just(Unit)
                .observeOn(Schedulers.io())
                // Debounce
                .flatMap {
                    // Only typed text waits. For example, Initialize searches with an empty term
                    // and no delay, so suggestions appear at once.
                    if (delay) {
                        Observable.just(Unit).delay(300, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.just(Unit)
                    }
                }
                // Search history
                .flatMap {
                    // The history query appends a % to the term. Both sources are combined, so the
                    // result arrives as a pair: first the history phrases, then the dictionary
                    // words.
                    combineLatest(
                        wordHistoryRepository
                            .findAll("$term%")
                            .map { w -> w.map { it.phrase } }
                            .toObservable(),
                        // Search dictionaries
                        if (
                            availableDictionaryFeature.state.readyAutocompleteDictionaries.isEmpty()
                        ) {
                            // When no autocomplete dictionary is ready, this service method is
                            // used instead of querying specific dictionaries.
                            dictionaryService
                                .autocompleteNoDownloaded(term)
                                .toObservable()
                        } else {
                            dictionaryService
                                .dictAutocomplete(
                                    term,
                                    availableDictionaryFeature.state.readyAutocompleteDictionaries
                                )
                                .toObservable()
                        }
                    )
                }
                .observeOn(Schedulers.computation())
                .map { pair ->
                    val historyStyled = styleAutocomplete(term, pair.first)
                        .map {
                            CustomSpannableString(
                                it,
                                AutocompleteType.History
                            )
                        }
                    // Dictionary words already in history are dropped, so each word appears once.
                    // For example, history [apple] and dictionary [apple, apply] give newWords
                    // [apply].
                    val newWords = pair.second.filter { !pair.first.contains(it) }
                    val newStyled = styleAutocomplete(term, newWords)
                        .map {
                            CustomSpannableString(
                                it,
                                AutocompleteType.NewResult
                            )
                        }

                    // History entries come first, then new results. The take(1) below keeps only
                    // the first combined list, so each search emits at most one effect.
                    historyStyled + newStyled
                }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map { Effect.Autocomplete(it) }
        }
    }

    /**
     * Each Autocomplete effect replaces the whole list rather than merging with the previous one.
     */
    class ReducerImpl : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                is Effect.Autocomplete -> state.copy(autocompleteKeywords = effect.list)
            }
        }
    }
}
