/*
 * Keeps the flash-card game's settings in an MVICore feature that loads them from shared
 * preferences at startup and writes them back on save. The bootstrapper sends Initialize once, the
 * actor turns each wish into one SetState effect, and the reducer swaps in that state whole.
 * Settings are stored as a single JSON string under one key, read and written through a Moshi
 * adapter for State.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings

import android.os.Parcelable
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.services.SharedPrefService
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The feature emits no news, so the fourth type argument is Nothing.
 */
class FlashCardsGameSettingsFeature() :
    ActorReducerFeature<FlashCardsGameSettingsFeature.Wish, FlashCardsGameSettingsFeature.Effect, FlashCardsGameSettingsFeature.State, Nothing>(
        initialState = State(),
        bootstrapper = BootstrapperImpl(),
        actor = ActorImpl(),
        reducer = ReducerImpl()
    ) {
    /**
     * The defaults are 10 cards with all three flags on. They serve as the state until stored
     * settings load, and as the result when nothing is stored.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class State(
        val numberOfFlashCards: Int = 10,
        val backgroundSound: Boolean = true,
        val autoPlay: Boolean = true,
        val showPhraseFirst: Boolean = true,
    ) : Parcelable

    sealed class Wish {
        object Initialize : Wish()

        /**
         * Save carries every field, so saving replaces all settings instead of merging them into
         * the current state.
         */
        data class Save(
            val numberOfFlashCards: Int,
            val backgroundSound: Boolean,
            val autoPlay: Boolean,
            val showPhraseFirst: Boolean,
        ) : Wish()
    }

    sealed class Effect {
        data class SetState(val state: State) : Effect()
    }

    /**
     * Sends Initialize when the feature starts, so stored settings are loaded without any caller
     * asking.
     */
    class BootstrapperImpl : () -> Observable<Wish> {
        override fun invoke(): Observable<Wish> {
            return Observable.just(Wish.Initialize)
        }
    }

    class ActorImpl : (State, Wish) -> Observable<out Effect>, KoinComponent {
        private val sharedPrefService: SharedPrefService by inject()
        private val adapter =
            Moshi.Builder().build().adapter(State::class.java)

        /**
         * The incoming state is not used, and each branch emits a single effect.
         */
        override fun invoke(state: State, action: Wish): Observable<out Effect> {
            return when (action) {
                is Wish.Initialize -> Observable.just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // The preference read runs on the main thread, because observeOn comes
                        // before this map.
                        val value = sharedPrefService
                            .get("FLASH_CARDS_GAME_SETTINGS")
                        // Falls back to the default settings when nothing has been saved yet
                        if (value != null) adapter.fromJson(value) as State
                        else State()
                    }
                    .take(1)
                    .map { Effect.SetState(it) }

                is Wish.Save -> Observable.just(Unit)
                    .observeOn(Schedulers.io())
                    .map {
                        // Built only from the wish's values, not copied from the current state.
                        val newState = State(
                            numberOfFlashCards = action.numberOfFlashCards,
                            backgroundSound = action.backgroundSound,
                            autoPlay = action.autoPlay,
                            showPhraseFirst = action.showPhraseFirst
                        )
                        // Encoding and storing run on the io scheduler. The result switches back
                        // to the main thread before it reaches the reducer.
                        val jsonData = adapter.toJson(newState)
                        sharedPrefService.set(
                            "FLASH_CARDS_GAME_SETTINGS",
                            jsonData
                        )
                        newState
                    }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetState(it) }
            }
        }
    }

    class ReducerImpl : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State {
            // Each SetState replaces the state outright. Because Effect is sealed, any new effect
            // type needs its own branch here.
            return when (effect) {
                is Effect.SetState -> effect.state
            }
        }
    }
}
