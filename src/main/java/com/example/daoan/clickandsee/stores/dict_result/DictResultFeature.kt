/*
 * Keeps the state of the dictionary result screen as an MVICore feature: which page is selected
 * and whether its WebView can go back or forward. Each Wish goes to ActorImpl, which turns it into
 * exactly one Effect emitted at once through Observable.just. ReducerImpl then folds that Effect
 * into a new State with copy, changing only the fields the Effect carries. The feature publishes
 * no news, since its news type is Nothing, and State is Parcelable so it can be saved and
 * restored.
 */
package com.example.daoan.clickandsee.stores.dict_result

import android.os.Parcelable
import com.badoo.mvicore.element.Actor
import com.badoo.mvicore.element.Reducer
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature.ActorImpl
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature.Effect
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature.ReducerImpl
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature.State
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature.Wish
import io.reactivex.Observable
import kotlinx.android.parcel.Parcelize

/**
 * The input is only used to build the initial State, so the feature starts on page 0 with both
 * history flags false.
 */
class DictResultFeature (input: DictResultInput)
    : ActorReducerFeature<Wish, Effect, State, Nothing>(
    initialState = State(input),
    actor = ActorImpl(),
    reducer = ReducerImpl()
) {
    sealed class Wish {
        data class SelectPage(val index: Int): Wish()

        /**
         * Update states of web view history.
         *
         * @property canGoBack True if the WebView has back history, false otherwise
         * @property canGoForward True if the WebView has forward history, false otherwise
         */
        data class UpdateWebViewHistory(
            val canGoBack: Boolean,
            val canGoForward: Boolean
        ): Wish() {

        }
    }

    /**
     * Both history flags stay false until an UpdateWebViewHistory wish arrives, and
     * pageSelectedIndex is not range-checked against any list of pages.
     */
    @Parcelize
    data class State(
        val input: DictResultInput,
        val pageSelectedIndex: Int = 0,
        val canGoBack: Boolean = false,
        val canGoForward: Boolean = false
    ): Parcelable

    sealed class Effect {
        data class SelectedPage(val index: Int): Effect()

        data class UpdatedWebViewHistory(
            val canGoBack: Boolean,
            val canGoForward: Boolean
        ): Effect() {

        }
    }

    class ActorImpl: Actor<State, Wish, Effect> {
        /**
         * The current state is not read, so the same wish always gives the same single effect, for
         * example SelectPage(3) gives SelectedPage(3).
         */
        override fun invoke(state: State, action: Wish): Observable<out Effect> {
            return when(action) {
                is Wish.SelectPage ->
                    Observable.just(action.index)
                        .map {
                            Effect.SelectedPage(it)
                        }
                is Wish.UpdateWebViewHistory ->
                    Observable.just(Unit)
                        .map {
                            Effect.UpdatedWebViewHistory(
                                canGoBack = action.canGoBack,
                                canGoForward = action.canGoForward
                            )
                        }
            }
        }
    }

    class ReducerImpl: Reducer<State, Effect> {
        override fun invoke(state: State, effect: Effect): State {
            // Because Effect is sealed, this when must cover every subtype; adding an Effect
            // without a branch here will not compile. For example, from State(input, 0, true,
            // false), SelectedPage(2) gives State(input, 2, true, false).
            return when(effect) {
                is Effect.SelectedPage ->
                    state.copy(pageSelectedIndex = effect.index)
                is Effect.UpdatedWebViewHistory ->
                    state.copy(canGoBack = effect.canGoBack, canGoForward = effect.canGoForward)
            }
        }
    }
}
