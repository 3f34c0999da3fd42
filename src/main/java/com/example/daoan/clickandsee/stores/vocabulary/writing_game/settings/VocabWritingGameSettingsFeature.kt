/*
 * Keeps the vocabulary writing game's settings as an MVICore feature that loads them from shared
 * preferences at startup and stores them on save. The bootstrapper sends Initialize once. The
 * actor turns each wish into exactly one SetState effect. The reducer replaces the whole state
 * with the one that effect carries. Settings are stored as JSON under a single preference key, so
 * the stored format follows the State fields.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings

import android.os.Parcelable
import com.badoo.mvicore.element.Actor
import com.badoo.mvicore.element.Reducer
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.parcel.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VocabWritingGameSettingsFeature: ActorReducerFeature<VocabWritingGameSettingsFeature.Wish, VocabWritingGameSettingsFeature.Effect, VocabWritingGameSettingsFeature.State, Nothing>(
    initialState = State(), bootstrapper = BootstrapperImpl(), actor = ActorImpl(), reducer = ReducerImpl()
) {
    sealed class Wish {
        object Initialize : Wish()
        data class Save(
            val numberOfVocabs: Int,
            val backgroundSound: Boolean,
            val autoPlay: Boolean,
            val activeGames : List<VocabWritingGameType>): Wish()
    }

    /**
     * State is both the JSON that gets stored and the Parcelable state. Renaming or removing a
     * field changes how previously stored JSON is read back.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class State(
        val numberOfVocabs: Int = 10,
        val autoPlay: Boolean = true,
        val backgroundSound: Boolean = true,
        val activeGames : List<VocabWritingGameType> = listOf(VocabWritingGameType.SeeMeaningAndWriting)
    ) : Parcelable

    sealed class Effect {
        data class SetState(val state: State): Effect()
    }

    class BootstrapperImpl : () -> Observable<Wish>{
        override fun invoke(): Observable<Wish>
            = Observable.just(Wish.Initialize)
    }

    class ActorImpl: Actor<State, Wish, Effect>, KoinComponent {
        private val sharedPrefService: SharedPrefService by inject()
        private val adapter = Moshi.Builder().build().adapter(State::class.java)

        /**
         * Initialize reads on the main thread and uses the State() defaults when nothing is stored
         * yet. A stored string must parse to a State, because a null result from fromJson throws
         * at the !! operator.
         */
        override fun invoke(state: State, action: Wish): Observable<out Effect> = when(action){
            is Wish.Initialize ->
                Observable.just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    // Load the stored settings, falling back to the defaults
                    .map { sharedPrefService.get(STORE_KEY).let{ prefStr ->
                        if(prefStr!=null) adapter.fromJson(prefStr)!! else State()
                    } }
                    .take(1).map { Effect.SetState(it) }
            is Wish.Save ->
                Observable.just(Unit)
                    .observeOn(Schedulers.io())
                    .map{
                        // The settings are built only from the wish's fields and written on the io
                        // scheduler before switching back to the main thread. For example, Save(5,
                        // false, true, games) is stored first, and only then does the state's
                        // numberOfVocabs become 5.
                        val newState = State(
                            numberOfVocabs = action.numberOfVocabs,
                            backgroundSound = action.backgroundSound,
                            autoPlay = action.autoPlay,
                            activeGames = action.activeGames)
                        val serializedState = adapter.toJson(newState)
                        sharedPrefService.set(STORE_KEY, serializedState)
                        newState
                    }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetState(it) }
        }

        companion object{
            /**
             * Load and save share this key. Changing it leaves existing saved settings unread, so
             * users get the defaults.
             */
            private const val STORE_KEY = "VOCAB_WRITING_GAME_SETTINGS"
        }
    }

    class ReducerImpl: Reducer<State, Effect>{
        /**
         * The previous state is ignored, so every field comes from the effect.
         */
        override fun invoke(state: State, effect: Effect): State = when(effect) {
            is Effect.SetState -> effect.state
        }
    }
}
