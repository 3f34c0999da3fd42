/*
 * Keeps a paged, filterable list of vocabularies loaded from a repository, built as an MVICore
 * feature. Each wish maps one-to-one to an action. For Initialize, LoadMore, Refresh and Filter,
 * the actor emits an effect, and the reducer turns that effect into a matching busy status. The
 * post processor sees that status on the reduced state and issues FetchVocabularies. That action
 * runs a live query and emits SetData until the next fetch interrupts it, and the state is
 * Parcelable so it can be saved and restored.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store

import android.os.Parcel
import android.os.Parcelable
import com.badoo.mvicore.element.Actor
import com.badoo.mvicore.element.PostProcessor
import com.badoo.mvicore.element.Reducer
import com.badoo.mvicore.feature.BaseFeature
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterFeature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature.Wish
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature.Action
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature.Effect
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature.State

class VocabStoreFeature : BaseFeature<Wish, Action, Effect, State, Nothing>(
    initialState = State(),
    actor = ActorImpl(),
    wishToAction = { wish ->
        when (wish) {
            is Wish.LoadMore -> Action.LoadMore
            is Wish.Initialize -> Action.Initialize
            is Wish.Refresh -> Action.Refresh
            is Wish.Filter -> Action.Filter
        }
    },
    postProcessor = PostProcessorImpl(),
    reducer = ReducerImpl()
) {
    // The fetch asks for pageOnFetch(pageIndex) * pageSize items, so pageSize scales the query
    // limit; for example, if pageOnFetch returned 3, the limit would be 15 with the default of 5.
    data class State(
        val vocabularies: List<Vocabulary> = listOf(),
        val pageIndex: Int = 0, val pageSize: Int = 5,
        val status: LoadingListStatus = LoadingListStatus.Init
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                // Reads fields in exactly the order writeToParcel writes them: count, each
                // vocabulary, pageIndex, pageSize, then status name; any change to one side must
                // be mirrored on the other.
                override fun createFromParcel(source: Parcel): State {
                    // Items are written as a count followed by each vocabulary, without null markers
                    var size = source.readInt()
                    val vocabularies = ArrayList<Vocabulary>(size)
                    // Reads exactly `size` vocabularies, so a count of zero yields an empty list
                    // and the next read is pageIndex.
                    while (size != 0) {
                        vocabularies.add(Vocabulary.CREATOR.createFromParcel(source))
                        size--
                    }
                    return State(
                        vocabularies = vocabularies,
                        pageIndex = source.readInt(),
                        pageSize = source.readInt(),
                        status = LoadingListStatus.valueOf(source.readString()!!)
                    )
                }
                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(vocabularies.size)
            for (vocabulary in vocabularies) {
                vocabulary.writeToParcel(parcel, 0)
            }
            parcel.writeInt(pageIndex)
            parcel.writeInt(pageSize)
            // Written as the enum name to match the valueOf lookup on restore.
            parcel.writeString(status.name)
        }
    }

    sealed class Wish {
        object Initialize : Wish()
        object LoadMore : Wish()
        object Refresh : Wish()
        object Filter: Wish()
    }

    sealed class Action {
        object Initialize : Action()
        object LoadMore : Action()
        object Refresh : Action()
        object Filter: Action()
        /**
         * No wish maps here; this action is produced only by the post processor.
         */
        object FetchVocabularies : Action()
    }

    sealed class Effect {
        object Initialized: Effect()
        object LoadMore: Effect()
        object Refresh: Effect()
        object Filter: Effect()
        /**
         * Carries the full list to show, which the reducer stores in place of the old one rather
         * than appending to it.
         */
        data class SetData(
            val vocabularies: List<Vocabulary>,
            val status: LoadingListStatus, val pageIndex: Int
        ) : Effect()
    }

    // Both dependencies come from Koin through `by inject()` and are resolved on first use.
    class ActorImpl : Actor<State, Action, Effect>, KoinComponent {
        private val vocabRepository: VocabularyRepository by inject()
        private val vocabStoreFilterFeature: VocabStoreFilterFeature by inject()
        // Emitting here ends the previous live query before a new fetch starts
        private val interruptSignal = PublishSubject.create<Unit>()

        override fun invoke(state: State, action: Action): Observable<out Effect> {
            return when (action) {
                Action.Initialize -> {
                    Observable.just(Unit)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { Effect.Initialized }
                }
                is Action.Filter -> {
                    Observable.just(Unit)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { Effect.Filter }
                }
                Action.LoadMore -> {
                    // When the current status cannot load more, the filter drops the item, so no
                    // effect, no status change and no fetch follow; Refresh below works the same
                    // way.
                    Observable.just(Unit)
                        .filter { state.status.canLoadMore() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { Effect.LoadMore }
                }
                Action.Refresh -> {
                    Observable.just(Unit)
                        .filter { state.status.canRefresh() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { Effect.Refresh }
                }
                Action.FetchVocabularies -> {
                    // Emitted before the new query is built; a PublishSubject does not replay, so
                    // the new stream's takeUntil, subscribed later, is not ended by this same
                    // signal.
                    interruptSignal.onNext(Unit)
                    // Uses the filter feature's state as it is at this moment and the page state
                    // captured when the action arrived; the second argument is a total item count,
                    // not an offset.
                    vocabRepository.liveQuery(vocabStoreFilterFeature.state.filterRequest,state.status.pageOnFetch(state.pageIndex) * state.pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map {
                            // afterFetch receives the previously held list, the fresh query result
                            // and the page index, and returns a triple that is destructured into
                            // status, list and index below.
                            state.status.afterFetch(
                                state.vocabularies, it,
                                state.pageIndex, false
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { (status, vocabularies, pageIndex) ->
                            Effect.SetData(
                                vocabularies = vocabularies, status = status,
                                pageIndex = pageIndex
                            )
                        }
                        .takeUntil(interruptSignal)
                }
            }
        }
    }

    class ReducerImpl : Reducer<State, Effect> {
        /**
         * Each of the four control effects sets one busy status, and only SetData changes the list
         * and page index.
         */
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                is Effect.SetData -> state.copy(
                    vocabularies = effect.vocabularies,
                    status = effect.status, pageIndex = effect.pageIndex
                )
                Effect.Initialized -> state.copy(status = LoadingListStatus.Loading)
                Effect.LoadMore -> state.copy(status = LoadingListStatus.LoadingMore)
                Effect.Refresh -> state.copy(status = LoadingListStatus.Refreshing)
                Effect.Filter -> state.copy(status = LoadingListStatus.Filtering)
            }
        }
    }

    class PostProcessorImpl : PostProcessor<Action, Effect, State> {
        /**
         * Decides only from the reduced state and ignores the action and effect, so any effect,
         * SetData included, that leaves the status as Loading, Refreshing, LoadingMore or
         * Filtering starts another fetch.
         */
        override fun invoke(action: Action, effect: Effect, state: State): Action? {
            return when (state.status) {
                LoadingListStatus.Loading, LoadingListStatus.Refreshing, LoadingListStatus.LoadingMore,
                LoadingListStatus.Filtering -> Action.FetchVocabularies
                else -> null
            }
        }
    }
}
