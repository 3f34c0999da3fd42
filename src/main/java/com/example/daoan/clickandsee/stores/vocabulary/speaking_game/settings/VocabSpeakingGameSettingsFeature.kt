/*
 * Keeps the speaking game's settings, the vocabulary count and the background-sound flag, and
 * persists them as JSON in shared preferences. On creation the bootstrapper emits Initialize,
 * which the actor answers by loading the stored JSON or falling back to defaults. A Save wish
 * builds a new State, writes it on the io scheduler and then returns to the main thread. Both
 * paths end in a single SetState effect, and the reducer replaces the current state with it, so
 * after each save the stored value and the in-memory state match.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings

import android.os.Parcel
import android.os.Parcelable
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.services.SharedPrefService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VocabSpeakingGameSettingsFeature : ActorReducerFeature<
        VocabSpeakingGameSettingsFeature.Wish,
        VocabSpeakingGameSettingsFeature.Effect,
        VocabSpeakingGameSettingsFeature.State, Nothing>(
        State(),
        BootstrapperImpl(),
        ActorImpl(),
        ReducerImpl()) {

    /**
     * Moshi generates the JSON adapter used for persistence, and the defaults of 10 vocabularies
     * with sound on apply whenever nothing is stored.
     */
    @JsonClass(generateAdapter = true)
    data class State(val numberOfVocabs: Int = 10, val backgroundSound: Boolean = true) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(numberOfVocabs)
            // The flag is written as an Int, 1 or 0, and createFromParcel reads the fields back in
            // this same order, turning any nonzero value into true.
            parcel.writeInt(if (backgroundSound) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(source: Parcel): State {
                    return State(source.readInt(), source.readInt() != 0)
                }

                override fun newArray(size: Int): Array<State?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    sealed class Wish {
        object Initialize : Wish()
        data class Save(val numberOfVocabs: Int, val backgroundSound: Boolean) : Wish()
    }

    sealed class Effect {
        data class SetState(val state: State) : Effect()
    }

    class BootstrapperImpl : Function0<Observable<Wish>> {
        override fun invoke(): Observable<Wish> = Observable.just(Wish.Initialize)
    }


    class ActorImpl : Function2<State, Wish, Observable<out Effect>>, KoinComponent {
        private val sharedPrefService: SharedPrefService by inject()
        /**
         * Both wishes share this adapter, so saved and loaded JSON use the same format.
         */
        private val adapter: JsonAdapter<State> = Moshi.Builder().build().adapter(State::class.java)
        override fun invoke(state: State, action: Wish): Observable<out Effect> {
            return when (action) {
                is Wish.Initialize -> Observable.just(Unit)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { sharedPrefService.get("VOCAB_SPEAKING_GAME_SETTINGS")?.let { adapter.fromJson(it) } ?: State() }
                        .take(1)
                        .map<Effect> { Effect.SetState(it!!) }
                is Wish.Save -> Observable.just(Unit)
                        .observeOn(Schedulers.io())
                        .map {
                            val state = State(action.numberOfVocabs, action.backgroundSound)
                            // The state is written before the effect is emitted, so it reaches the
                            // reducer only after it has been stored.
                            sharedPrefService.set("VOCAB_SPEAKING_GAME_SETTINGS", adapter.toJson(state))
                            state
                        }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map<Effect> { Effect.SetState(it) }
            }
        }

    }

    class ReducerImpl : Function2<State, Effect, State> {
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                is Effect.SetState -> effect.state
            }
        }

    }
}
