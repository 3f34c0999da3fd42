/*
 * Holds the state of a paged article list and turns user wishes into state changes using MVICore's
 * actor-reducer model. The bootstrapper sends Initialize once. The actor maps each Wish to a
 * stream of Effects, reading preferences, the news filter and the network repository, and the
 * reducer folds each Effect into a copied State. Fetch streams run the request on the io scheduler
 * and deliver effects on the Android main thread. A Filter wish cancels fetches that are still
 * running, so their results cannot overwrite the list loaded for the new filter.
 */
package com.example.daoan.clickandsee.stores.list_article

import android.os.Parcelable
import com.badoo.mvicore.element.Actor
import com.badoo.mvicore.element.Reducer
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.data.dto.ArticleListRequest
import com.example.daoan.clickandsee.data.dto.CustomResult
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.data.model.news.Article
import com.example.daoan.clickandsee.data.model.news.ArticleList
import com.example.daoan.clickandsee.data.repository.NewsRepository
import com.example.daoan.clickandsee.services.RetrofitClientService
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Effect.SetArticles
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Effect.SetImageMode
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Effect.SetInitialize
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Effect.SetStatus
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Wish.FetchArticles
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Wish.FetchNextArticles
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Wish.Filter
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Wish.Initialize
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Wish.LoadMore
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Wish.Refresh
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Wish.Retry
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature.Wish.ToggleImageMode
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterState
import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.android.parcel.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The fourth type parameter is Nothing, so this feature publishes no news events and all of its
 * output goes through State.
 */
class ListArticleFeature : ActorReducerFeature<ListArticleFeature.Wish, ListArticleFeature.Effect, ListArticleFeature.State, Nothing>(
    initialState = State(),
    bootstrapper = BootStrapperImpl(),
    actor = ActorImpl(),
    reducer = ReducerImpl()
) {
    /**
     * Parcelable, so the whole state can be saved in a Bundle. pageIndex is the last page already
     * merged into articles, and it starts at 1.
     */
    @Parcelize
    data class State(
        val articles: List<Article> = listOf(),
        val pageIndex: Int = 1,
        var status: LoadingListStatus = LoadingListStatus.Loading,
        var mode: ArticleImageMode = ArticleImageMode.LargeImage,
        val showCoachMarks: Boolean = false
    ) : Parcelable

    /**
     * Refresh, Retry and LoadMore only change status in the actor below. The requests themselves
     * are made by FetchArticles for page 1 and by FetchNextArticles for the following page.
     */
    sealed class Wish {
        object Filter : Wish()
        object LoadMore : Wish()
        object Refresh : Wish()
        object Retry : Wish()
        object FetchArticles : Wish()
        object FetchNextArticles : Wish()
        object ToggleImageMode : Wish()
        object Initialize : Wish()
    }

    sealed class Effect {
        /**
         * Carries the complete list to show, not just the new page, because the reducer replaces
         * articles with it.
         */
        data class SetArticles(
            val list: List<Article>,
            val pageIndex: Int,
            val status: LoadingListStatus = LoadingListStatus.Loaded
        ) : Effect()

        data class SetStatus(val status: LoadingListStatus) : Effect()

        data class SetInitialize(
            val mode: ArticleImageMode,
            val showCoachMarks: Boolean
        ) : Effect()

        data class SetImageMode(val mode: ArticleImageMode) : Effect()
    }

    /**
     * Emits Initialize once when the feature starts, so the saved image mode and the coach-mark
     * flag are loaded at start.
     */
    class BootStrapperImpl : () -> Observable<Wish> {
        override fun invoke(): Observable<Wish> = just(Initialize)
    }

    class ActorImpl : Actor<State, Wish, Effect>, KoinComponent {
        private val retrofitClientService: RetrofitClientService by inject()
        /**
         * Built during construction and reads retrofitClientService. That delegate is declared
         * above, so it is already set when this initializer runs, and moving this line above it
         * would fail.
         */
        private val newsRepository =
            retrofitClientService.client.create(NewsRepository::class.java)
        private val newsFilterFeature: NewsFilterFeature by inject()
        private val sharedPrefService: SharedPrefService by inject()

        // Emits when a new filter is applied so running fetches are dropped
        private val interruptSignal = PublishSubject.create<Unit>()

        /**
         * Each branch wraps a single Unit, so the work is deferred and runs once per wish. The
         * state argument is the one current when the wish arrived, so effects computed later still
         * use that snapshot.
         */
        override fun invoke(state: State, action: Wish): Observable<out Effect> {
            return when (action) {
                is Initialize -> just(Unit)
                    .map {
                        // Only the stored value "0" selects small images. A missing or any other
                        // value falls back to large, which matches the "0" and "1" written by
                        // ToggleImageMode.
                        val mode =
                            if (sharedPrefService.get("ARTICLE_IMAGE_MODE") == "0") {
                                ArticleImageMode.SmallImage
                            } else {
                                ArticleImageMode.LargeImage
                            }

                        // True only when the key has never been written. Writing it right away
                        // makes the coach marks show on the first launch only.
                        val showCoachMarks =
                            sharedPrefService.get("LIST_ARTICLE_COACH_MARKS") == null

                        if (showCoachMarks) {
                            sharedPrefService.set("LIST_ARTICLE_COACH_MARKS", "0")
                        }

                        SetInitialize(mode, showCoachMarks)
                    }
                is Filter -> {
                    // Fired synchronously before the Filtering status is emitted. This branch has
                    // no takeUntil, so its own effect is not cut off.
                    interruptSignal.onNext(Unit)
                    just(Unit).map { SetStatus(LoadingListStatus.Filtering) }
                }
                is Refresh -> just(Unit)
                    .filter { state.status.canRefresh() }
                    .map { SetStatus(LoadingListStatus.Refreshing) }
                is Retry -> just(Unit)
                    .filter { state.status.canRetry() }
                    .map { SetStatus(LoadingListStatus.Loading) }
                is LoadMore -> just(Unit)
                    .filter { state.status.canLoadMore() }
                    .map { SetStatus(LoadingListStatus.LoadingMore) }
                is ToggleImageMode -> just(Unit)
                    .observeOn(Schedulers.io())
                    .map {
                        // Runs on the io scheduler, so the preference write stays off the main
                        // thread. It stores the value for the mode being switched to: "0" for
                        // small and "1" for large.
                        if (state.mode == ArticleImageMode.LargeImage) {
                            sharedPrefService.set(
                                "ARTICLE_IMAGE_MODE",
                                "0"
                            )
                        } else {
                            sharedPrefService.set(
                                "ARTICLE_IMAGE_MODE",
                                "1"
                            )
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // Flips the mode from the same captured state. For example, LargeImage
                        // becomes SmallImage, which matches the "0" just saved.
                        SetImageMode(if (state.mode == ArticleImageMode.LargeImage) ArticleImageMode.SmallImage else ArticleImageMode.LargeImage)
                    }
                is FetchArticles -> fetchArticle(1, newsFilterFeature.filter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // Maps the wrapped result to one effect. Request failures never reach here
                        // as stream errors, because fetchArticle turns them into failure values.
                        when {
                            it.isSuccess() -> {
                                val articleList = it.getOrThrow()
                                // An empty first page gives Empty and leaves articles and
                                // pageIndex unchanged.
                                if (articleList.results.isEmpty()) {
                                    SetStatus(LoadingListStatus.Empty)
                                } else {
                                    SetArticles(
                                        articleList.results, 1, if (1L == articleList.totalPages) {
                                            LoadingListStatus.NoLoadMore
                                        } else {
                                            when {
                                                state.status == LoadingListStatus.Filtering -> LoadingListStatus.Filtered
                                                state.status == LoadingListStatus.Refreshing -> LoadingListStatus.Refreshed
                                                else -> LoadingListStatus.Loaded
                                            }
                                        }
                                    )
                                }
                            }
                            else -> SetStatus(LoadingListStatus.Error)
                        }
                    }
                    .takeUntil(interruptSignal)

                is FetchNextArticles -> fetchArticle(state.pageIndex + 1, newsFilterFeature.filter)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map {
                        // Runs on the computation scheduler, so merging the lists stays off the
                        // main thread.
                        when {
                            it.isSuccess() -> {
                                val data = it.getOrThrow()
                                // Appends the new page to the articles already shown and drops
                                // repeats by equality, keeping the first occurrence. The merged
                                // list is written back into the fetched ArticleList.
                                data.results = (state.articles + data.results).distinct()
                                CustomResult.success(data)
                            }
                            else -> it
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        when {
                            it.isSuccess() -> {
                                val data = it.getOrThrow()
                                // Compares the page just loaded with the total. For example,
                                // pageIndex 2 fetches page 3; totalPages 3 then yields NoLoadMore
                                // with pageIndex 3, while totalPages 5 yields the default Loaded.
                                if (data.totalPages == state.pageIndex + 1L) {
                                    SetArticles(
                                        data.results,
                                        state.pageIndex + 1,
                                        LoadingListStatus.NoLoadMore
                                    )
                                } else {
                                    SetArticles(data.results, state.pageIndex + 1)
                                }
                            }
                            else -> SetStatus(LoadingListStatus.Error)
                        }
                    }
                    .takeUntil(interruptSignal)
            }
        }

        /**
         * When the filter state is null, the request falls back to empty domain and tag lists and
         * an empty term.
         */
        private fun fetchArticle(
            pageIndex: Int,
            newsFilterState: NewsFilterState? = null
        ): Observable<CustomResult<ArticleList>> {
            // Starting from just(Unit) defers the request until subscription, so the caller's
            // subscribeOn moves it to the io scheduler. onErrorReturn converts a request error
            // into a failure result, so the stream completes normally instead of erroring.
            return just(Unit)
                .flatMapSingle {
                    newsRepository.getArticleList(
                        request = ArticleListRequest(
                            domains = newsFilterState?.domains ?: listOf(),
                            tags = newsFilterState?.categories ?: listOf(),
                            term = newsFilterState?.term ?: "",
                            pageIndex = pageIndex
                        )
                    )
                }.map { CustomResult.success(it) }
                .onErrorReturn { CustomResult.failure(it) }
        }

    }

    /**
     * Each effect copies the state and changes only its own fields. SetStatus leaves the list and
     * page untouched, so an Error status keeps the articles already shown.
     */
    class ReducerImpl : Reducer<State, Effect> {
        override fun invoke(state: State, effect: Effect): State = when (effect) {
            is SetInitialize -> state.copy(
                mode = effect.mode,
                showCoachMarks = effect.showCoachMarks
            )
            is SetStatus -> state.copy(status = effect.status)
            is SetArticles -> state.copy(
                articles = effect.list,
                pageIndex = effect.pageIndex,
                status = effect.status
            )
            is SetImageMode -> state.copy(mode = effect.mode)
        }

    }
}
