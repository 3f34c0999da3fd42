/*
 * Holds the listening-game settings (vocab count and background sound) as MVICore feature state
 * and keeps them in shared preferences as JSON. The bootstrapper sends Initialize at start, and
 * the actor answers it by loading the stored JSON. Save writes the new values on the IO scheduler
 * and then emits them on the main thread. Both wishes end in SetState, and the reducer just adopts
 * the state that effect carries, so the actor alone decides the content. Both wishes use the same
 * preferences key, so a later load reads what Save wrote.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings

import android.os.Parcelable
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.services.SharedPrefService
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.parcel.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VocabListeningGameSettingsFeature : ActorReducerFeature<VocabListeningGameSettingsFeature.Wish, VocabListeningGameSettingsFeature.Effect, VocabListeningGameSettingsFeature.State, Nothing>
    (initialState = State(), bootstrapper = BootstrapperImpl(), actor = ActorImpl(), reducer = ReducerImpl()) {

    /**
     * These annotations let State be stored as JSON. The defaults (10 vocabs, sound on) apply
     * before anything is loaded and to any key missing from the stored JSON.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class State(
        val numberOfVocabs: Int = 10,
        val backgroundSound: Boolean = true
    ) : Parcelable

    sealed class Wish {
        object Initialize : Wish()
        data class Save(
            val numberOfVocabs: Int,
            val backgroundSound: Boolean
        ) : Wish()
    }

    sealed class Effect {
        data class SetState(val state: State) : Effect()
    }

    /**
     * Runs once when the feature starts, so the stored settings are loaded without the UI having
     * to ask.
     */
    class BootstrapperImpl : (() -> Observable<Wish>) {
        override fun invoke(): Observable<Wish> {
            return Observable.just(Wish.Initialize)
        }
    }

    class ActorImpl : Function2<State, Wish, Observable<out Effect>>, KoinComponent {
        private val sharedPrefService: SharedPrefService by inject()
        private val adapter = Moshi.Builder().build().adapter(State::class.java)

        override fun invoke(state: State, action: Wish): Observable<out Effect> {
            return when (action) {
                is Wish.Initialize -> {
                    // Restore the settings stored as JSON in the shared preferences
                    Observable.just(Unit)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map<State> {
                            // If no value is stored, or parsing yields null, the current state is
                            // kept; on a first run that state holds the defaults.
                            sharedPrefService.get("VOCAB_LISTENING_GAME_SETTINGS")?.let { jsonString ->
                                adapter.fromJson(jsonString)
                            } ?: state
                        }
                        .take(1)
                        .map { Effect.SetState(it) }
                }
                is Wish.Save -> {
                    Observable.just(Unit)
                        .observeOn(Schedulers.io())
                        .map {
                            // The new state is built only from the wish, so values in the current
                            // state play no part in it.
                            val updatedState = State(action.numberOfVocabs, action.backgroundSound)
                            val jsonString = adapter.toJson(updatedState)
                            sharedPrefService.set("VOCAB_LISTENING_GAME_SETTINGS", jsonString)
                            updatedState
                        }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { Effect.SetState(it) }
                }
            }
        }
    }

    class ReducerImpl : Function2<State, Effect, State> {
        override fun invoke(state: State, effect: Effect): State {
            return when(effect) {
                is Effect.SetState -> effect.state
            }
        }
    }

}
