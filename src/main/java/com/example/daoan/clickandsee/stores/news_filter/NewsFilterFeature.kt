/*
 * Holds a news filter: every domain and category a user may pick from, plus the current selection
 * and search term, built on MVICore's ActorReducerFeature. At startup the bootstrapper sends
 * Initialize. The actor then reads JSON lists from the static file service and any saved filter
 * from shared preferences, and the reducer replaces the whole state. A Save wish writes the filter
 * as JSON on the io scheduler, returns to the main thread, and the reducer copies the new
 * selection in. Only the Saved effect publishes the Filter news.
 */
package com.example.daoan.clickandsee.stores.news_filter

import android.os.Parcel
import android.os.Parcelable
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.services.StaticFileService
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature.Wish
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature.Effect
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature.State
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature.News

class NewsFilterFeature :
    ActorReducerFeature<Wish, Effect, State, News>(
        initialState = State(),
        bootstrapper = BootStrapperImpl(),
        actor = ActorImpl(),
        reducer = ReducerImpl(),
        newsPublisher = NewsPublisherImpl()
    ) {

    /**
     * Builds a NewsFilterState from the selection only, leaving out allDomains and allCategories.
     */
    val filter get() = NewsFilterState(
        domains = state.domains, categories = state.categories, term = state.term
    )

    data class State(
        val allDomains: List<String> = emptyList(),
        val allCategories: List<String> = emptyList(),
        val domains: List<String> = emptyList(),
        val categories: List<String> = emptyList(),
        val term: String = ""
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel): State {
                    // Reads fields in the order writeToParcel writes them: four string lists, then
                    // the term. Each !! throws if a value comes back null.
                    return State(
                        allDomains = parcel.createStringArrayList()!!,
                        allCategories = parcel.createStringArrayList()!!,
                        domains = parcel.createStringArrayList()!!,
                        categories = parcel.createStringArrayList()!!,
                        term = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        // This order must match createFromParcel, or the fields will be read into the wrong
        // properties.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(allDomains)
            parcel.writeStringList(allCategories)
            parcel.writeStringList(domains)
            parcel.writeStringList(categories)
            parcel.writeString(term)
        }
    }

    sealed class Wish {
        object Initialize : Wish()
        data class Save(val state: NewsFilterState) : Wish()
    }

    sealed class Effect {
        data class Initialized(val state: State) : Effect()
        data class Saved(val state: NewsFilterState) : Effect()
    }

    sealed class News {
        object Filter : News()
    }

    class NewsPublisherImpl : Function3<Wish, Effect, State, News?> {
        /**
         * Only Effect.Saved yields News.Filter, so listeners hear about saves but not about
         * initialization.
         */
        override fun invoke(wish: Wish, effect: Effect, state: State): News? = when (effect) {
            is Effect.Saved -> News.Filter
            else -> null
        }
    }

    class BootStrapperImpl : Function0<Observable<Wish>> {
        /**
         * Emits Initialize once when the feature starts, so the lists load without any caller
         * asking.
         */
        override fun invoke(): Observable<Wish> = Observable.just(Wish.Initialize)
    }

    class ActorImpl : Function2<State, Wish, Observable<out Effect>>, KoinComponent {
        private val staticFileService by inject<StaticFileService>()
        private val sharedPrefService by inject<SharedPrefService>()

        /**
         * Shared by the restore in Initialize and the write in Save, so saved JSON is read back
         * with the same adapter that wrote it.
         */
        private val newsFilterAdapter =
            Moshi.Builder().build().adapter(NewsFilterState::class.java)

        /**
         * Initialize has no observeOn, so its parsing runs on whatever thread delivers the wish.
         * Save moves the preference write to io, then returns to the main thread.
         */
        override fun invoke(state: State, action: Wish) = when (action) {
            is Wish.Initialize -> Observable.just(Unit)
                .map {
                    // Both keys must exist and hold Strings. Otherwise !! or the cast throws
                    // inside map, and the observable emits an error instead of an effect.
                    val domainString = staticFileService.content["NewsDomain"]!! as String
                    val categoryString = staticFileService.content["NewsCategory"]!! as String

                    // Moshi needs this parameterized type to read a JSON array into a list of
                    // strings.
                    val type = Types.newParameterizedType(
                        MutableList::class.java, String::class.java
                    )

                    val adapter = Moshi.Builder().build().adapter<List<String>>(type)
                    val domains = adapter.fromJson(domainString)!!
                    val categories = adapter.fromJson(categoryString)!!

                    // A null here means no filter has been saved yet, so result keeps its default
                    // selection and term.
                    val filterString = sharedPrefService.get("NEWS_FILTER")
                    var result = State(allDomains = domains, allCategories = categories)

                    // Restore the previously saved selection, if any
                    if (filterString != null) {
                        val filter = newsFilterAdapter.fromJson(filterString)

                        // If the saved JSON parses to null, the stored filter is ignored and only
                        // the available lists are set.
                        if (filter != null) {
                            result = result.copy(
                                domains = filter.domains,
                                categories = filter.categories,
                                term = filter.term
                            )
                        }
                    }

                    result
                }
                .map { Effect.Initialized(it) }

            is Wish.Save -> Observable.just(Unit)
                .observeOn(Schedulers.io())
                .map {
                    // The value returned by set is discarded by the next map; only the write
                    // itself matters.
                    sharedPrefService.set("NEWS_FILTER", newsFilterAdapter.toJson(action.state))
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map { Effect.Saved(action.state) }
        }
    }

    class ReducerImpl : Function2<State, Effect, State> {
        /**
         * Initialized replaces the whole state, including the available lists. Saved keeps
         * allDomains and allCategories and copies only domains, categories and term.
         */
        override fun invoke(state: State, effect: Effect) = when (effect) {
            is Effect.Initialized -> effect.state
            is Effect.Saved -> state.copy(
                domains = effect.state.domains,
                categories = effect.state.categories,
                term = effect.state.term
            )
        }
    }
}
