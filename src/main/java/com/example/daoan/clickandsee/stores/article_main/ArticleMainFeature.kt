/*
 * Keeps the state of one article screen: it loads an article by id over the network or builds one
 * from a search result, renders it into an HTML page with reading-style CSS, and lets the reader
 * change font type, size and line height. Each Wish goes to ActorImpl, which runs an RxJava chain
 * across the io, computation and main-thread schedulers and emits Effects. ReducerImpl turns each
 * Effect into a copy of State. The bootstrapper sends Initialize to restore saved style settings,
 * and State can be written to and read back from a Parcel in a fixed field order.
 */
package com.example.daoan.clickandsee.stores.article_main

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.data.dto.ArticleDetailResponse
import com.example.daoan.clickandsee.data.dto.NewsSearchResult
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.data.model.news.Tag
import com.example.daoan.clickandsee.data.repository.NewsRepository
import com.example.daoan.clickandsee.services.RetrofitClientService
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.services.StaticFileService
import com.example.daoan.clickandsee.utils.getTimeAgo
import com.example.daoan.clickandsee.utils.helpers.ArticleCssStyle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ArticleMainFeature :
    ActorReducerFeature<ArticleMainFeature.Wish, ArticleMainFeature.Effect, ArticleMainFeature.State, Nothing>(
        initialState = State(),
        bootstrapper = BootStrapperImpl(),
        actor = ActorImpl(),
        reducer = ReducerImpl()
    ) {

    /**
     * html holds the fully rendered page, while title, content and the other fields keep the raw
     * article so the page can be rebuilt when the style changes.
     */
    data class State(
        var id: Long = 0,
        val url: String = "",
        var title: String = "",
        var content: String = "",
        var html: String = "",
        var domain: String = "",
        var publishedTime: Long = 0L,
        var tags: List<Tag> = listOf<Tag>(),
        val status: LoadingListStatus = LoadingListStatus.Loading,
        var settings: ArticleStyleSettings = ArticleStyleSettings(),
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match the read order in createFromParcel exactly: scalars
         * first, then the tag count followed by each tag, then the status enum name, then the
         * settings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeLong(id)
                writeString(url)
                writeString(title)
                writeString(content)
                writeString(html)
                writeString(domain)
                writeLong(publishedTime)
                writeInt(tags.size)
                tags.forEach {
                    // createFromParcel reads each tag back as a long followed by a string, so
                    // every tag must write exactly those two values in that order.
                    it.writeToParcel(parcel, 0)
                }
                writeString(status.name)
                settings.writeToParcel(parcel, 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                val id = parcel.readLong()
                // The non-null assertions hold because writeToParcel only writes the non-null
                // String fields of State.
                val url = parcel.readString()!!
                val title = parcel.readString()!!
                val content = parcel.readString()!!
                val html = parcel.readString()!!
                val domain = parcel.readString()!!
                val publishedTime = parcel.readLong()
                val numTags = parcel.readInt()
                val list = mutableListOf<Tag>()
                // The loop index is unused and only counts reads: numTags 3 gives i = 3, 2, 1, so
                // three tags are read, and numTags 0 reads none.
                for (i in numTags downTo 1) {
                    val item = Tag(parcel.readLong(), parcel.readString()!!)
                    list.add(item)
                }
                // valueOf throws IllegalArgumentException if the stored name matches no
                // LoadingListStatus constant.
                val status = LoadingListStatus.valueOf(parcel.readString()!!)
                val settings = ArticleStyleSettings.CREATOR.createFromParcel(parcel)

                return State(
                    id,
                    url,
                    title,
                    content,
                    html,
                    domain,
                    publishedTime,
                    list,
                    status,
                    settings
                )
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class Wish {
        /**
         * Carries an article that is already fetched, so handling it makes no network call.
         */
        data class LoadArticle2(val newsSearchResult: NewsSearchResult) : Wish()
        data class LoadArticle(val id: Long) : Wish()
        data class SetFontType(val fontType: FontTypes) : Wish()
        object IncreaseFontSize : Wish()
        object DecreaseFontSize : Wish()
        object IncreaseLineHeight : Wish()
        object DecreaseLineHeight : Wish()
        object Initialize : Wish()
        object StartLoad: Wish()
    }

    sealed class Effect {
        data class LoadedArticle(
            val response: ArticleDetailResponse,
            val html: String
        ): Effect()
        data class Initialized(
            val settings: ArticleStyleSettings
        ): Effect()
        data class SetStatus(
            val status: LoadingListStatus
        ): Effect()
        data class ChangeArticleStyle(
            val settings: ArticleStyleSettings,
            val html: String
        ): Effect()
    }

    class BootStrapperImpl : () -> Observable<Wish> {
        override fun invoke(): Observable<Wish> {
            // Emitted once when the feature is created, so saved style settings are restored
            // before the user acts.
            return Observable.just(Wish.Initialize)
        }
    }

    class ActorImpl : (State, Wish) -> Observable<Effect>, KoinComponent {
        private val newsRepository
                : NewsRepository

        private val staticFileService: StaticFileService by inject()
        private val retrofitClientService
                : RetrofitClientService by inject()

        /**
         * retrofitClientService is a Koin inject delegate, so reading it here resolves the client
         * from Koin at construction time.
         */
        init {
            newsRepository = retrofitClientService.client
                .create(NewsRepository::class.java)
        }

        // Emits to cancel an article request that is still running
        private val interruptSignal = PublishSubject.create<Unit>()
        /**
         * Serializes the style settings to JSON and back for shared preferences under the key
         * ARTICLE_MAIN_STYLE_SETTINGS.
         */
        private val articleStyleAdapter: JsonAdapter<ArticleStyleSettings> =
            Moshi.Builder().build().adapter(ArticleStyleSettings::class.java)

        private val sharedPrefService: SharedPrefService by inject()


        /**
         * Every branch reads from the state snapshot passed with the wish, so each derived value
         * is computed from the settings in place when the wish was handled.
         */
        override fun invoke(state: State, action: Wish): Observable<Effect> {
            return when (action) {
                is Wish.StartLoad -> Observable.just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetStatus(LoadingListStatus.Loading) }
                is Wish.LoadArticle -> {
                    // Emitting before the new chain is built ends any earlier load that is still
                    // running through its takeUntil. The new chain subscribes to the signal only
                    // afterwards, so this emission does not cancel it.
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .flatMapSingle {
                            // The request runs on the io scheduler, HTML generation on
                            // computation, and the resulting effect is delivered on the main
                            // thread. Any failure along the way becomes an Error status instead of
                            // ending the feature's stream.
                            newsRepository.getArticleDetail(action.id)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map {
                            val html = generateHtml(it, state.settings)
                            Pair<ArticleDetailResponse, String>(it, html)
                        }

                        .observeOn(AndroidSchedulers.mainThread())
                        .map<Effect> { item ->
                            Effect.LoadedArticle(item.first, item.second)
                        }
                        .onErrorReturn { Effect.SetStatus(LoadingListStatus.Error) }
                        .takeUntil(interruptSignal)
                }
                is Wish.LoadArticle2 -> {
                    // Takes the same path as LoadArticle but with no request, so it neither sends
                    // nor reacts to the interrupt signal.
                    Observable.just(Unit)
                        .observeOn(Schedulers.computation())
                        .map {
                            val model = action.newsSearchResult.toArticleDetailResponse()
                            val html = generateHtml(model, state.settings)
                            Pair<ArticleDetailResponse, String>(model, html)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .map<Effect> { item ->
                            Effect.LoadedArticle(item.first, item.second)
                        }
                        .onErrorReturn { Effect.SetStatus(LoadingListStatus.Error) }
                }
                is Wish.SetFontType -> {
                    Observable.just(Unit)
                        .observeOn(Schedulers.computation())
                        .flatMap {
                            // Only the font type changes; size and line height carry over from the
                            // current settings.
                            changeArticleStyle(state.settings.copy(fontType = action.fontType), state)
                        }
                }
                is Wish.IncreaseFontSize -> {
                    // Grows the ratio by 0.05 per step, for example 1.0 to 1.05. A result of 3 or
                    // more is filtered out, so the chain completes with no effect and the state
                    // stays unchanged.
                    Observable.just(Unit)
                        .observeOn(Schedulers.computation())
                        .map { state.settings.fontSizeRatio.plus(0.05) }
                        .filter { it < 3 }
                        .flatMap {
                            changeArticleStyle(state.settings.copy(fontSizeRatio = it), state)
                        }
                }
                is Wish.DecreaseFontSize -> {
                    // Shrinks the ratio by 0.05. The floor is inclusive, so a result of exactly
                    // 0.5 is still accepted.
                    Observable.just(Unit)
                        .observeOn(Schedulers.computation())
                        .map { state.settings.fontSizeRatio.minus(0.05) }
                        .filter { it >= 0.5 }
                        .flatMap {
                            changeArticleStyle(state.settings.copy(fontSizeRatio = it), state)
                        }
                }
                is Wish.IncreaseLineHeight -> {
                    // Grows line height by 0.1, for example 1.5 to 1.6. Results of 2.5 or more are
                    // dropped with no effect.
                    Observable.just(Unit)
                        .observeOn(Schedulers.computation())
                        .map { state.settings.lineHeight.plus(0.1) }
                        .filter { it < 2.5 }
                        .flatMap {
                            changeArticleStyle(state.settings.copy(lineHeight = it), state)
                        }
                }
                is Wish.DecreaseLineHeight -> {
                    // Shrinks line height by 0.1. The lower bound is exclusive, so only results
                    // above 0.8 pass.
                    Observable.just(Unit)
                        .observeOn(Schedulers.computation())
                        .map { state.settings.lineHeight.minus(0.1) }
                        .filter { it > 0.8 }
                        .flatMap {
                            changeArticleStyle(state.settings.copy(lineHeight = it), state)
                        }
                }
                is Wish.Initialize -> {
                    Observable
                        .just(Unit)
                        .map {
                            // No scheduler is set here, so the preference read runs on whichever
                            // thread subscribes.
                            val json = sharedPrefService.get("ARTICLE_MAIN_STYLE_SETTINGS")
                            return@map if (json != null) {
                                articleStyleAdapter.fromJson(json)
                            } else Unit // return Unit if no data

                        }
                        .filter { it is ArticleStyleSettings }
                        .map {
                            return@map Effect.Initialized(it as ArticleStyleSettings)
                        }

                }
            }
        }

        /**
         * Rebuilds the page from the article fields already held in state, so no reload is needed.
         * The new settings are saved on the io scheduler before the effect is emitted, and the
         * reducer then swaps html and settings together.
         */
        private fun changeArticleStyle(
            settings: ArticleStyleSettings,
            state: State
        ): Observable<Effect> {
            return Observable.just(Unit)
                .map {
                    generateHtml(ArticleDetailResponse.fromArticleMainState(state), settings)
                }
                .observeOn(Schedulers.io())
                .doOnNext {
                    val json = articleStyleAdapter.toJson(settings)
                    sharedPrefService.set("ARTICLE_MAIN_STYLE_SETTINGS", json)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map { html ->
                    Effect.ChangeArticleStyle(settings, html)
                }
        }


        /**
         * Fills the ArticleDetailPage template by replacing placeholders. Title, domain, url and
         * tag names are HTML-escaped, while content is inserted as-is because it is already HTML.
         * The assertion on the template throws if that file is absent from the static content map.
         */
        private fun generateHtml(
            response: ArticleDetailResponse,
            styleSettings: ArticleStyleSettings
        ): String {
            val template = staticFileService.content["ArticleDetailPage"]
            val styleString: StringBuilder = StringBuilder()
            // Stacks three CSS blocks separated by newlines: the serif or sans-serif font family,
            // then font size from the ratio, then line height.
            styleString
                .append(
                    if (styleSettings.fontType == FontTypes.SansSerif)
                        ArticleCssStyle.sansSerifStyle()
                    else
                        ArticleCssStyle.serifStyle()
                )
                .append("\n")
                .append(ArticleCssStyle.fontSizeStyle(styleSettings.fontSizeRatio))
                .append("\n")
                .append(ArticleCssStyle.lineHeightStyle(styleSettings.lineHeight))

            // publishedTime is multiplied by 1000, treating it as seconds and passing
            // milliseconds, for example 1234 becomes 1234000. The assertion throws if getTimeAgo
            // returns null.
            return template!!
                .replace("%Title%", TextUtils.htmlEncode(response.title))
                .replace("%CSS%", styleString.toString())
                .replace("%Content%", response.content)
                .replace("%Domain%", TextUtils.htmlEncode(response.domain))
                .replace("%Url%", TextUtils.htmlEncode(response.url))
                .replace("%Tags%", response.tags.joinToString("") {
                    "<span>${TextUtils.htmlEncode(it.name)}</span>"
                })
                .replace("%PublishedTime%", getTimeAgo(response.publishedTime.times(1000))!!)

        }
    }

    /**
     * Never calls out to other services: each effect is answered by copying state with only the
     * affected fields replaced.
     */
    class ReducerImpl : (State, Effect) -> State {

        override fun invoke(state: State, effect: Effect): State {
            when (effect) {
                is Effect.ChangeArticleStyle -> {
                    // Page and settings are replaced together so the stored html always matches
                    // the settings it was rendered with.
                    return state.copy(
                        html = effect.html,
                        settings = effect.settings
                    )
                }
                is Effect.SetStatus -> {
                    return state.copy(status = effect.status)
                }
                is Effect.LoadedArticle -> {
                    // Copies every article field from the response and marks it Loaded, but keeps
                    // the current settings, which were already used to render effect.html.
                    return state.copy(
                        id = effect.response.id,
                        url = effect.response.url,
                        title = effect.response.title,
                        content = effect.response.content,
                        html = effect.html,
                        domain = effect.response.domain,
                        publishedTime = effect.response.publishedTime,
                        status = LoadingListStatus.Loaded,
                        tags = effect.response.tags
                    )
                }
                is Effect.Initialized -> {
                    // Only settings change here; html is not re-rendered, so the new style shows
                    // up from the next load or style change.
                    return state.copy(settings = effect.settings)
                }
            }
        }
    }
}
