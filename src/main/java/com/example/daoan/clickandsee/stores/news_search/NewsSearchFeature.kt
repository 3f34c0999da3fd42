/*
 * Runs a paged news search as an MVICore actor/reducer feature. Each Wish goes to the actor, which
 * returns an Observable of Effects, and the reducer folds each Effect into an immutable,
 * parcelable State. SetTerm, LoadMore, Refresh and Retry only change the term or status and never
 * start a request, so a caller must send FetchResults or FetchNextResults to load data. A fetch is
 * built on the io scheduler, parsed on computation and delivered on the main thread. One
 * PublishSubject shared by all fetches of an actor cancels any fetch still running when a new one
 * starts.
 */
package com.example.daoan.clickandsee.stores.news_search

import android.os.Parcel
import android.os.Parcelable
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.data.dto.NewsSearchResponse
import com.example.daoan.clickandsee.data.dto.NewsSearchResult
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.services.FetchService
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.utils.Constants
import com.example.daoan.clickandsee.utils.getTotalPages
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.net.URLEncoder
import java.nio.charset.Charset
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.example.daoan.clickandsee.stores.news_search.NewsSearchFeature.Wish
import com.example.daoan.clickandsee.stores.news_search.NewsSearchFeature.Effect
import com.example.daoan.clickandsee.stores.news_search.NewsSearchFeature.State

/**
 * The news type is Nothing, so the feature publishes no one-off events. Consumers see only State.
 */
class NewsSearchFeature :
    ActorReducerFeature<Wish, Effect, State, Nothing>(
        initialState = State(),
        actor = ActorImpl(),
        reducer = ReducerImpl()
    ) {

    /**
     * Services come from Koin on first use. One actor instance exists per feature, so every fetch
     * from this feature shares the same interruptSignal.
     */
    class ActorImpl : KoinComponent, (State, Wish) -> Observable<out Effect> {
        private val fetchService by inject<FetchService>()
        private val linguisticService by inject<LinguisticService>()

        // Emits whenever a new fetch starts so that any fetch still in flight is dropped
        private val interruptSignal = PublishSubject.create<Unit>()

        override fun invoke(state: State, action: Wish): Observable<out Effect> {
            return when (action) {
                is Wish.SetTerm -> Observable
                    .just(Unit)
                    .map {
                        Effect.SetTerm(term = action.term)
                    }
                is Wish.LoadMore -> Observable
                    .just(Unit)
                    .filter {
                        // When canLoadMore() is false, the filter drops the wish and no effect is
                        // emitted. The same pattern guards Refresh and Retry.
                        state.status.canLoadMore()
                    }
                    .map {
                        Effect.SetStatus(LoadingListStatus.LoadingMore)
                    }
                is Wish.Refresh -> Observable
                    .just(Unit)
                    .filter {
                        state.status.canRefresh()
                    }
                    .map {
                        Effect.SetStatus(LoadingListStatus.Refreshing)
                    }
                is Wish.Retry -> Observable
                    .just(Unit)
                    .filter {
                        state.status.canRetry()
                    }
                    .map {
                        Effect.SetStatus(LoadingListStatus.Loading)
                    }
                is Wish.FetchResults -> fetch(
                    term = state.term,
                    currentPageIndex = 0
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // pageIndex is set to 1 because the request asked for page
                        // currentPageIndex + 1 = 1. The next FetchNextResults then requests page
                        // 2.
                        Effect.Searched(
                            results = it.results,
                            pageIndex = 1,
                            status = state.status.statusOnFetch(
                                totalPages = getTotalPages(
                                    totalItems = it.total,
                                    pageSize = it.pageSize.toInt()
                                ).toLong(),
                                results = it.results
                            )
                        ) as Effect
                    }
                    .onErrorReturn { Effect.SetStatus(LoadingListStatus.Error) }
                is Wish.FetchNextResults -> fetch(
                    term = state.term,
                    currentPageIndex = state.pageIndex
                )
                    .map {
                        // Previous results and the new page are merged before the switch to the
                        // main thread. distinct() removes duplicates that appear on both pages,
                        // using NewsSearchResult equality. The state used here is the one captured
                        // when the wish arrived.
                        it.copy(results = (state.results + it.results).distinct())
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // The stored pageIndex comes from the response's page, not from a local
                        // counter. For example, state.pageIndex 2 requests page=3. If the response
                        // reports page 3, the next call requests page=4.
                        Effect.Searched(
                            results = it.results,
                            pageIndex = it.page,
                            status = state.status.statusOnFetchNext(
                                totalPages = getTotalPages(
                                    totalItems = it.total,
                                    pageSize = it.pageSize.toInt()
                                ).toLong(),
                                fetchedPages = it.page
                            )
                        ) as Effect
                    }
                    .onErrorReturn { Effect.SetStatus(LoadingListStatus.Error) }
            }
        }

        private fun fetch(
            term: String,
            currentPageIndex: Long
        ): Observable<NewsSearchResponse> {
            // The signal fires before the new chain exists. takeUntil only subscribes when the
            // returned Observable is subscribed, so this stops the previous fetch but not the one
            // being built. Any error is turned into an Error status by the caller's onErrorReturn,
            // so the actor stream itself never terminates.
            interruptSignal.onNext(Unit)

            return Observable
                .just(Unit)
                .observeOn(Schedulers.io())
                .flatMapSingle {
                    // The page size is fixed at 10, and the page number is one-based. The term is
                    // URL-encoded as UTF-8, so "a b" becomes "a+b".
                    fetchService.fetchRx(
                        "${Constants.baseAPIUrl}news/search" +
                                "?pageSize=10&page=${currentPageIndex + 1}&query=${URLEncoder.encode(term, "UTF-8")}",
                        Charset.defaultCharset()
                    )
                }
                .observeOn(Schedulers.computation())
                .map {
                    it.data
                }
                .map {
                    // Parsing runs on the computation scheduler, off the main thread.
                    linguisticService.getNewsSearchResponse(it)
                }
                .takeUntil(interruptSignal)
        }
    }

    class ReducerImpl : (State, Effect) -> State {
        /**
         * SetTerm keeps the old results and pageIndex and only marks the status as Loading.
         * Searched replaces the whole list, which the actor has already merged.
         */
        override fun invoke(state: State, effect: Effect): State = when (effect) {
            is Effect.SetTerm -> state.copy(
                term = effect.term,
                status = LoadingListStatus.Loading
            )
            is Effect.SetStatus -> state.copy(
                status = effect.status
            )
            is Effect.Searched -> state.copy(
                results = effect.results,
                status = effect.status,
                pageIndex = effect.pageIndex
            )
        }
    }

    /**
     * Effects are the only way State changes. Each one maps to exactly one copy in ReducerImpl.
     */
    sealed class Effect {
        data class SetTerm(val term: String) : Effect()
        data class SetStatus(val status: LoadingListStatus) : Effect()
        data class Searched(
            val results: List<NewsSearchResult>,
            val status: LoadingListStatus,
            val pageIndex: Long
        ) : Effect()
    }

    /**
     * Wishes are the public inputs to the feature. Whether each one leads to an effect depends on
     * the current status.
     */
    sealed class Wish {
        data class SetTerm(val term: String) : Wish()
        object LoadMore : Wish()
        object Refresh : Wish()
        object Retry : Wish()
        object FetchResults : Wish()
        object FetchNextResults : Wish()
    }

    /**
     * A fresh state has an empty term, pageIndex 0, Init status and no results.
     */
    data class State(
        val term: String = "",
        val pageIndex: Long = 0,
        val status: LoadingListStatus = LoadingListStatus.Init,
        val results: List<NewsSearchResult> = emptyList()
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order must match the read order in createFromParcel. The status is stored by
         * enum name, and the results are prefixed by their count.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(term)
            parcel.writeLong(pageIndex)
            parcel.writeString(status.name)
            parcel.writeInt(results.size)
            results.forEach { it.writeToParcel(parcel, 0) }
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                val term = parcel.readString()!!
                val pageIndex = parcel.readLong()
                // valueOf throws if the stored name does not match a current LoadingListStatus
                // constant.
                val status = LoadingListStatus.valueOf(parcel.readString()!!)
                val size = parcel.readInt()
                val results = mutableListOf<NewsSearchResult>()

                // The count written first tells how many results to read. A count of 0 yields an
                // empty list.
                repeat(size) {
                    results += NewsSearchResult.createFromParcel(parcel)
                }

                return State(
                    term = term,
                    pageIndex = pageIndex,
                    status = status,
                    results = results
                )
            }

            /**
             * The array slots start as null, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
