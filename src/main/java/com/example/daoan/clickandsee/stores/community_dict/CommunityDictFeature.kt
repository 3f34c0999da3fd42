/*
 * Drives a community dictionary panel as an MVICore feature whose state is a list of search tabs
 * plus the index of the selected tab; each tab holds a term, a source URL, a page counter, the
 * loaded vocabularies and a status. Wishes map to actions, and several run in two steps: a Before
 * action changes the state at once, then the post-processor issues the action that makes the
 * network call. The actor turns each action into effects delivered on the main thread, and the
 * reducer applies them. A shared interrupt subject cancels pending load-more and vote streams when
 * the user navigates, loads more or votes again.
 */
package com.example.daoan.clickandsee.stores.community_dict

import android.os.Parcelable
import com.badoo.mvicore.feature.BaseFeature
import com.example.daoan.clickandsee.data.dto.CommunityDictSearchRequest
import com.example.daoan.clickandsee.data.dto.LikeCommunityVocabRequest
import com.example.daoan.clickandsee.data.dto.VocabCommunityDict
import com.example.daoan.clickandsee.data.repository.CommunityDictRepository
import com.example.daoan.clickandsee.services.RetrofitClientService
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.user.UserFeature
import com.squareup.moshi.JsonClass
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.parcel.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Startup waits for startSignal, and both the initial phrase and every request's source URL are
 * read from dictResultFeature's current input state.
 */
class CommunityDictFeature(private val startSignal: Observable<Unit>,
                           private val dictResultFeature: DictResultFeature): BaseFeature<CommunityDictFeature.Wish, CommunityDictFeature.Action, CommunityDictFeature.Effect, CommunityDictFeature.State, Nothing>(
    initialState = State(),

    bootstrapper = BootstrapperImpl(startSignal, dictResultFeature),

    wishToAction = { wish ->
        when(wish) {
            is Wish.NewTab -> Action.BeforeNewTab(wish.term)

            is Wish.Like -> Action.Like(wish.vocab)

            is Wish.Dislike -> Action.Dislike(wish.vocab)

            Wish.GoBack -> Action.GoBack

            Wish.GoForward -> Action.GoForward

            // LoadMore goes through BeforeLoadMore so the StartLoadMore status is reduced before
            // the request is made.
            Wish.LoadMore -> Action.BeforeLoadMore

            // LoggedIn maps directly, but the post-processor still follows it with NewTab.
            Wish.LoggedIn -> Action.LoggedIn

            // Retry first marks the current tab Loading, then NewTab repeats its page-1 search.
            Wish.Retry -> Action.BeforeRetry

        }
    },

    actor = ActorImpl(dictResultFeature),

    reducer = ReducerImpl(),

    postProcessor = PostProcessorImpl()
) {
    // Emits a single BeforeNewTab, so the first tab's term is the phrase from the dictionary
    // result.
    class BootstrapperImpl(private val startSignal: Observable<Unit>, private val dictResultFeature: DictResultFeature): Function0<Observable<Action>>, KoinComponent {
        override fun invoke(): Observable<Action> {
            // The phrase is read on subscription. delaySubscription holds the
            // first tab until startSignal emits.
            return Observable.fromCallable<Action> { Action.BeforeNewTab(dictResultFeature.state.input.phrase) }
                .observeOn(AndroidSchedulers.mainThread())
                .delaySubscription(startSignal)
        }
    }

    class PostProcessorImpl() : (Action, Effect, State) -> Action? {
        /**
         * Supplies the second step of each two-step action and returns null for every other
         * action. It is called per effect, so an action whose actor emits nothing, such as
         * BeforeLoadMore on a NoLoadMore tab, is never followed up.
         */
        override fun invoke(action: Action, effect: Effect, state: State): Action? {
            if(action is Action.BeforeNewTab) {
                return Action.NewTab
            }
            if(action is Action.LoggedIn) {
                // After login the current term is searched again, this time with the user's token.
                return Action.NewTab
            }
            if(action is Action.BeforeLoadMore) {
                return Action.LoadMore
            }
            if(action is Action.BeforeRetry) {
                return Action.NewTab
            }
            return null
        }

    }

    // Captures the state at the moment each action arrives and builds every result from that
    // snapshot, replacing only the tab at historyIndex.
    class ActorImpl(private val dictResultFeature: DictResultFeature) : Function2<State, Action, Observable<out Effect>>, KoinComponent {
        private val retrofitClientService : RetrofitClientService by inject()
        /**
         * Built once per actor; reading retrofitClientService here resolves its lazy injection
         * while the actor is constructed.
         */
        private val communityDictRepository: CommunityDictRepository = retrofitClientService.client.create(CommunityDictRepository::class.java)
        /**
         * Emitting on this cancels any LoadMore or vote stream still pending, because both end
         * with takeUntil on it. It emits before the new stream is built, and a PublishSubject does
         * not replay, so a stream never cancels itself.
         */
        private val interruptSignal: PublishSubject<Unit> = PublishSubject.create()
        private val userFeature: UserFeature by inject()

        override fun invoke(state: State, action: Action): Observable<out Effect> {
            // Only flips the current tab to Loading; the page-1 search itself comes from the
            // NewTab that the post-processor issues next.
            if(action is Action.BeforeRetry) {
                return Observable.just(Unit)
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { state.histories.mapIndexed {idx, history ->
                        if(idx == state.historyIndex) {
                            history.copy(status = VocabCommunityDictStatus.Loading)
                        }
                        else history
                    }
                    }
                    .map { Effect.SetHistories(it) }
            }else if(action is Action.LoggedIn) {
                // Requires a current tab, because its term is read through historyIndex. All other
                // tabs are dropped and the state becomes one Loading tab at index 0.
                return Observable.just(Unit)
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetState(State(histories = listOf(CommunityDictHistory(
                        pageIndex = 1,
                        vocabularies = emptyList(),
                        term = state.histories[state.historyIndex].term,
                        sourceUrl = dictResultFeature.state.input.sourceUrl ?: "",
                        status = VocabCommunityDictStatus.Loading
                    )), historyIndex = 0)) }

            }else if(action is Action.BeforeLoadMore) {
                // Returning no effect here also stops the post-processor from issuing LoadMore.
                if(state.histories[state.historyIndex].status == VocabCommunityDictStatus.NoLoadMore) {
                    return Observable.empty<Effect>()
                }
                return setStatus(state, VocabCommunityDictStatus.StartLoadMore)

            }else if(action is Action.BeforeNewTab) {
                return Observable.just(Unit)
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // New tabs are always appended: with 3 tabs and index 0 selected, the new
                        // tab becomes index 3 and tabs 1 and 2 stay reachable by GoForward.
                        val histories = state.histories.toMutableList()
                        val newHistory = CommunityDictHistory(
                            pageIndex = 1,
                            term = action.term,
                            vocabularies = emptyList(),
                            sourceUrl = dictResultFeature.state.input.sourceUrl ?: "",
                            status = VocabCommunityDictStatus.Loading
                        )
                        histories.add(newHistory)

                        Effect.SetState(state.copy(histories = histories, historyIndex = histories.size - 1))
                    }

            }else if(action is Action.NewTab) {
                // Reads the tab just added by BeforeNewTab or reset by LoggedIn or BeforeRetry; a
                // null term is searched as an empty string.
                val currentHistory = state.histories[state.historyIndex]
                val term = currentHistory.term ?: ""
                return Observable.just(Unit)
                    .observeOn(Schedulers.io())
                    .flatMapSingle {
                        // The token is passed only when the user is logged in, so anonymous
                        // searches send null.
                        communityDictRepository.search(
                            CommunityDictSearchRequest(
                                pageIndex = 1,
                                term = term,
                                sourceUrl = dictResultFeature.state.input.sourceUrl ?: ""
                            ),
                            if(userFeature.state.loggedIn) userFeature.state.token else null
                        )
                    }
                    .map {
                        CommunityDictHistory(
                            pageIndex = 1,
                            vocabularies = it,
                            term = term,
                            sourceUrl = dictResultFeature.state.input.sourceUrl ?: "",
                            status = when {
                                // A first page of 0 items gives Empty, 7 items give NoLoadMore,
                                // and 10 or more give Loaded, which lets LoadMore continue.
                                it.isEmpty() -> VocabCommunityDictStatus.Empty
                                it.size < 10 -> VocabCommunityDictStatus.NoLoadMore
                                else -> VocabCommunityDictStatus.Loaded
                            }
                        )
                    }
                    .onErrorReturn { CommunityDictHistory(
                        pageIndex = 1,
                        vocabularies = emptyList(),
                        term = term,
                        sourceUrl = dictResultFeature.state.input.sourceUrl ?: "",
                        status = VocabCommunityDictStatus.Error
                    ) }
                    .observeOn(Schedulers.computation())
                    .map { history -> state.histories.mapIndexed { idx, ele ->
                        if(idx == state.historyIndex) {
                            history
                        } else {
                            ele
                        }
                    } }
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetHistories(it) }

            } else if(action is Action.GoBack) {
                // Cancels a pending load or vote before moving, so its results cannot replace the
                // tabs after the selection changes.
                interruptSignal.onNext(Unit)
                // At index 0 the filter drops the only item and no effect is emitted.
                return Observable.just(Unit)
                    .filter { state.historyIndex > 0 }
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetHistoryIndex(state.historyIndex - 1) }

            } else if(action is Action.GoForward) {
                interruptSignal.onNext(Unit)
                // With 3 tabs the last index is 2, so from index 2 nothing is emitted.
                return Observable.just(Unit)
                    .filter { state.historyIndex < state.histories.size - 1 }
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetHistoryIndex(state.historyIndex + 1) }

            }else if(action is Action.Like) {
                // A like is a vote with isDislike false; Dislike passes true.
                return likeVocab(userFeature, state, action.vocab, false)

            }else if(action is Action.Dislike) {
                return likeVocab(userFeature, state, action.vocab, true)

            }else if(action is Action.LoadMore) {
                // Cancels an earlier LoadMore or vote, so only the newest page request can write
                // its result.
                interruptSignal.onNext(Unit)
                val currentHistory = state.histories[state.historyIndex]
                // Asks for pageIndex + 1 with the tab's own term and source URL, not the current
                // input's URL.
                return Observable.just(Unit)
                    .observeOn(Schedulers.io())
                    .filter { currentHistory.status != VocabCommunityDictStatus.NoLoadMore }
                    .flatMapSingle {
                        communityDictRepository.search(
                            CommunityDictSearchRequest(
                                currentHistory.pageIndex + 1,
                                term = currentHistory.term ?: "",
                                sourceUrl = currentHistory.sourceUrl
                            ),
                            if(userFeature.state.loggedIn) userFeature.state.token else null
                        )
                    }
                    .map { newVocabs ->
                        val beforeCount = currentHistory.vocabularies.size
                        // With 10 items held, a page of 10 duplicates leaves 10 after distinct(),
                        // so the tab becomes NoLoadMore. A page adding 3 new items leaves 13 and
                        // gives EndLoadMore. pageIndex advances either way.
                        val updatedVocabs = currentHistory.vocabularies + newVocabs
                        val vocabs = updatedVocabs.distinct()
                        val afterCount = vocabs.size
                        val status = if(beforeCount == afterCount) VocabCommunityDictStatus.NoLoadMore else VocabCommunityDictStatus.EndLoadMore
                        currentHistory.copy(
                            pageIndex = currentHistory.pageIndex + 1,
                            vocabularies = vocabs,
                            status = status
                        )
                    }
                    .map { history -> state.histories.mapIndexed { idx, ele ->
                        if (idx == state.historyIndex) {
                            history
                        } else {
                            ele
                        }
                    } }
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetHistories(it) as Effect }
                    .onErrorReturn { statusEffect(
                        state = state,
                        status = VocabCommunityDictStatus.Error
                    ) }
                    .takeUntil(interruptSignal)

            }

            // Every Action subtype has a branch above, so this is reached only by a subtype
            // without one.
            throw NoWhenBranchMatchedException()
        }

        /**
         * Sends a vote for logged-in users only, since otherwise the filter emits nothing. The
         * request, which needs a non-null token, is followed by a local recount of the voted item
         * in the current tab. Failures are swallowed with no effect, and a later interrupt cancels
         * the stream.
         */
        private fun likeVocab(userFeature: UserFeature, state: State, vocab: VocabCommunityDict, isDislike: Boolean): Observable<Effect> {
            interruptSignal.onNext(Unit)
            return Observable.just(Unit)
                .filter { userFeature.state.loggedIn }
                .observeOn(Schedulers.io())
                .flatMapSingle {
                    // Voting the same way as the current vote sends null, which clears it; any
                    // other vote sends the new value.
                    communityDictRepository.like(
                        LikeCommunityVocabRequest(
                            vocabId = vocab.id,
                            isDislike = if(isDislike == vocab.isDislike) null else isDislike
                        ),
                        userFeature.state.token!!
                    )
                }
                .observeOn(Schedulers.computation())
                .map {
                    val vocabs = state.histories[state.historyIndex].vocabularies.map { ele ->
                        if(ele.id == vocab.id) {
                            // Repeating the current vote removes it: a liked item with 5 likes
                            // goes to 4 likes with isDislike null.
                            if(ele.isDislike == isDislike) ele.copy(
                                numberOfLikes = if(!isDislike) ele.numberOfLikes - 1 else ele.numberOfLikes,
                                numberOfDislikes = if(isDislike) ele.numberOfDislikes - 1 else ele.numberOfDislikes,
                                isDislike = null
                            )
                            else {
                                // From no vote, the chosen counter rises by one: a like moves 5
                                // likes to 6.
                                if(ele.isDislike == null) {
                                    ele.copy(
                                        numberOfLikes = if(!isDislike) ele.numberOfLikes + 1 else ele.numberOfLikes,
                                        numberOfDislikes = if(isDislike) ele.numberOfDislikes + 1 else ele.numberOfDislikes,
                                        isDislike = isDislike
                                    )
                                }
                                else {
                                    // Switching sides moves one vote across: a disliked item with
                                    // 5 likes and 2 dislikes becomes 6 likes and 1 dislike when
                                    // liked.
                                    ele.copy(
                                        numberOfLikes = if(!isDislike) ele.numberOfLikes + 1 else ele.numberOfLikes - 1,
                                        numberOfDislikes = if(isDislike) ele.numberOfDislikes + 1 else ele.numberOfDislikes - 1,
                                        isDislike = isDislike
                                    )
                                }
                            }
                        } else ele
                    }
                    vocabs
                }
                .map {vocabs ->
                    val histories = state.histories.mapIndexed {  idx, ele ->
                        if(idx == state.historyIndex) ele.copy(vocabularies = vocabs)
                        else ele
                    }
                    histories
                }
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .map { Effect.SetHistories(it) as Effect }
                .onErrorResumeNext(Observable.empty<Effect>())
                .takeUntil(interruptSignal)
        }

        /**
         * Wraps statusEffect in a one-item stream that is delivered on the main thread.
         */
        private fun setStatus(state: State, status: VocabCommunityDictStatus): Observable<Effect> {
            return Observable.just(Unit)
                .map { statusEffect(state, status) }
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Changes only the status of the tab at historyIndex and keeps every other tab as it was.
         */
        private fun statusEffect(state: State, status: VocabCommunityDictStatus): Effect {
            val histories = state.histories.mapIndexed { idx, ele ->
                if(idx == state.historyIndex) ele.copy(status = status)
                else ele
            }
            return Effect.SetHistories(histories)
        }

    }

    // Only replaces fields; SetState swaps in a whole new state, while the other two effects each
    // change a single field.
    class ReducerImpl() : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State {
            if(effect is Effect.SetHistoryIndex) {
                return state.copy(historyIndex = effect.index)
            } else if(effect is Effect.SetHistories) {
                return state.copy(
                    histories = effect.histories
                )
            } else if(effect is Effect.SetState) {
                return effect.state
            }

            // Each Effect subtype is handled above, so this is reached only by a subtype without a
            // branch.
            throw NoWhenBranchMatchedException()
        }

    }

    // Parcelable and Moshi-serializable so the whole tab list can be saved and restored. An index
    // of -1 with no histories means no tab exists yet.
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class State(val histories: List<CommunityDictHistory> = emptyList(),
                     val historyIndex: Int = -1): Parcelable

    sealed class Wish() {
        object Retry: Wish()
        object LoggedIn: Wish()
        data class NewTab(val term: String): Wish()
        data class Like(val vocab: VocabCommunityDict): Wish()
        data class Dislike(val vocab: VocabCommunityDict): Wish()
        object LoadMore: Wish()
        object GoBack: Wish()
        object GoForward: Wish()
    }

    sealed class Effect() {
        data class SetState(val state: State) : Effect()
        data class SetHistories(val histories: List<CommunityDictHistory>) : Effect()
        data class SetHistoryIndex(val index: Int) : Effect()
    }

    // Before actions change state immediately; NewTab and LoadMore perform the searches that the
    // post-processor chains after them.
    sealed class Action() {
        object LoggedIn: Action()
        data class BeforeNewTab(val term: String): Action()
        object NewTab: Action()
        data class Like(val vocab: VocabCommunityDict): Action()
        data class Dislike(val vocab: VocabCommunityDict): Action()
        object LoadMore: Action()
        object BeforeLoadMore: Action()
        object GoBack: Action()
        object GoForward: Action()
        object BeforeRetry: Action()
    }
}
