/*
 * Keeps the dictionary list for the UI as an MVICore feature. At start the bootstrapper sends one
 * load wish. The actor turns each wish into repository work on the io scheduler, and the reducer
 * builds state only from Loaded effects. Delete, toggle and reorder wishes emit no effects, so
 * their changes reach state only through a later Loaded effect, and only the load wish produces
 * one here.
 */
package com.example.daoan.clickandsee.stores.dict_store

import android.os.Parcelable

import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.data.repository.DictionaryRepository

import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.parcel.Parcelize

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature.Wish
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature.Effect
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryFeature.State

class AvailableDictionaryFeature :
    ActorReducerFeature<Wish, Effect, State, Nothing>(
        initialState = State(),
        bootstrapper = BootStrapperImpl(),
        actor = ActorImpl(),
        reducer = ReducerImpl()
    ) {
    /**
     * All three lists are rebuilt together from the same loaded list, so they stay consistent;
     * before the first load they are empty.
     */
    @Parcelize
    data class State(
        val availableDictionaries: List<Dictionary> = emptyList(),
        val readyAutocompleteDictionaries: List<Dictionary> = emptyList(),
        val activeDictionaries: List<Dictionary> = emptyList()
    ) : Parcelable

    sealed class Wish {
        object LoadAvailableDictionaries : Wish()
        data class DeleteDictionary(val dict: Dictionary) : Wish()
        /**
         * The value is written to the dictionary's isActive on a copy before saving; other fields
         * are kept as passed.
         */
        data class ToggleSwitch(val dict: Dictionary, val value: Boolean) : Wish()
        /**
         * The list's order is the new order: index 0 gets order 0, index 1 gets order 1, and so
         * on.
         */
        data class Reorder(val dictStore: List<Dictionary>) : Wish()
    }

    sealed class Effect {
        data class Loaded(val list: List<Dictionary>) : Effect()
    }

    /**
     * Emits exactly one load wish when the feature starts, so the repository stream is subscribed
     * without any UI request.
     */
    class BootStrapperImpl : () -> Observable<Wish> {
        override fun invoke(): Observable<Wish> = just(Wish.LoadAvailableDictionaries)
    }

    class ActorImpl : (State, Wish) -> Observable<out Effect>, KoinComponent {
        private val repo: DictionaryRepository by inject()
        /**
         * The three completable branches emit no items after toObservable, which lets them match
         * the effect type without creating effects. Only the load and delete branches switch back
         * to the main thread.
         */
        override fun invoke(state: State, wish: Wish): Observable<out Effect> =
            when (wish) {
                is Wish.LoadAvailableDictionaries -> repo.findAvailableDict()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.Loaded(it) }
                is Wish.DeleteDictionary -> just(wish.dict)
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable { repo.delete(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable()
                is Wish.ToggleSwitch -> just(wish.dict to wish.value)
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable { repo.insertOrUpdate(listOf(it.first.copy(isActive = it.second))) }
                    .toObservable()
                is Wish.Reorder -> just(wish.dictStore)
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable {
                        // Each dictionary's order becomes its position in the given list
                        repo.insertOrUpdate(
                            it.mapIndexed { i, dictionary -> dictionary.copy(order = i.toLong()) }
                        )
                    }.toObservable()
            }
    }

    class ReducerImpl : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State =
            when (effect) {
                is Effect.Loaded ->
                    state.copy(
                        availableDictionaries = effect.list,
                        readyAutocompleteDictionaries = effect.list.filter {
                            // Autocomplete needs an active, downloaded dictionary of type
                            // article_offline; an active but undownloaded one is left out.
                            it.isActive && it.type == "article_offline" && it.isDownloaded
                        },
                        activeDictionaries = effect.list.filter {
                            // An active dictionary counts only for these five types. For example,
                            // an active online dictionary is included here but not in the
                            // autocomplete list.
                            it.isActive && (it.type == "article_offline" ||
                                it.type == "online" ||
                                it.type == "google_translate" ||
                                it.type == "community_dictionary" ||
                                it.type == "website")
                        }
                    )
            }
    }
}
