/*
 * Holds the vocabulary store's filter request in an MVICore feature and persists it as JSON in
 * shared preferences under the key VOCAB_STORE_FILTER. When the feature starts, the bootstrapper
 * sends Initialize, and the actor reads the saved JSON back or falls back to a default request. A
 * Filter wish writes the new request on the io scheduler and then returns to the main thread with
 * its effect. The reducer stores the request from either effect in state, and only the Filter
 * effect publishes news.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter

import android.os.Parcelable

import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.data.dto.VocabStoreFilterRequest
import com.example.daoan.clickandsee.services.SharedPrefService
import com.squareup.moshi.Moshi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.parcel.Parcelize

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VocabStoreFilterFeature :
    ActorReducerFeature<VocabStoreFilterFeature.Wish, VocabStoreFilterFeature.Effect, VocabStoreFilterFeature.State, VocabStoreFilterFeature.News>(
        initialState = State(),
        actor = ActorImpl(),
        reducer = ReducerImpl(),
        newsPublisher = NewsPublisherImpl(),
        bootstrapper = BootStrapperImpl()
    ) {

    sealed class Wish {
        object Initialize : Wish()
        data class Filter(val filterRequest: VocabStoreFilterRequest) : Wish()
    }

    sealed class Effect {
        data class Initialized(val filterRequest: VocabStoreFilterRequest) : Effect()
        data class Filter(val filterRequest: VocabStoreFilterRequest) : Effect()
    }

    sealed class News {
        object Filter : News()
    }

    @Parcelize
    data class State(
        val filterRequest: VocabStoreFilterRequest = VocabStoreFilterRequest()
    ) : Parcelable

    class BootStrapperImpl : () -> Observable<Wish> {
        override fun invoke(): Observable<Wish> {
            // Sends a single Initialize so the saved filter is restored when the feature starts.
            return Observable.just(Wish.Initialize)
        }
    }

    class NewsPublisherImpl : (Wish, Effect, State) -> News? {
        /**
         * Initialized yields no news, so restoring the saved filter at startup announces nothing;
         * only a Filter wish from outside does.
         */
        override fun invoke(wish: Wish, effect: Effect, state: State): News? = when (effect) {
            is Effect.Filter -> News.Filter
            else -> null
        }
    }

    class ActorImpl : (State, Wish) -> Observable<out Effect>, KoinComponent {
        private val sharedPrefService: SharedPrefService by inject()
        /**
         * One Moshi adapter serves both the read path and the write path for the request.
         */
        private val adapter = Moshi.Builder().build().adapter(VocabStoreFilterRequest::class.java)

        override fun invoke(state: State, action: Wish): Observable<out Effect> = when (action) {
            is Wish.Initialize -> {
                // There is no scheduler switch here, so the preference read runs on the thread
                // that delivers the wish.
                Observable.just(Unit)
                    .map {
                        val json = sharedPrefService["VOCAB_STORE_FILTER"]
                        if (json != null) {
                            adapter.fromJson(json)
                        } else {
                            // When nothing is saved under the key, the state starts from a default
                            // request.
                            VocabStoreFilterRequest()
                        }
                    }
                    .take(1)
                    .map { Effect.Initialized(it) }
            }
            is Wish.Filter -> {
                Observable.just(Unit)
                    .observeOn(Schedulers.io())
                    .map {
                        val json = adapter.toJson(action.filterRequest)
                        sharedPrefService["VOCAB_STORE_FILTER"] = json
                    }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.Filter(action.filterRequest) }
            }
        }
    }

    class ReducerImpl : (State, Effect) -> State {
        /**
         * Both effects replace the whole filter request; fields of the previous request are not
         * merged in.
         */
        override fun invoke(state: State, effect: Effect): State = when (effect) {
            is Effect.Initialized -> {
                state.copy(
                    filterRequest = effect.filterRequest
                )
            }
            is Effect.Filter -> {
                state.copy(
                    filterRequest = effect.filterRequest
                )
            }
        }
    }
}
