/*
 * Keeps the signed-in user's profile, tokens and session id as an MVICore feature. Wishes map
 * one-to-one onto actions, and the bootstrapper adds two startup actions. ActorImpl turns each
 * action into effects through network calls and shared preferences, and ReducerImpl swaps in the
 * resulting state. The post-processor then chains a logout, and the news publisher reports how a
 * token sign-in ended. The JSON stored under "USER_PROFILE" and the actor's interrupt subject are
 * the state shared across actions.
 */
package com.example.daoan.clickandsee.stores.user

import android.os.Parcelable
import com.badoo.mvicore.feature.BaseFeature
import com.example.daoan.clickandsee.data.dto.TokenSignInRequest
import com.example.daoan.clickandsee.data.repository.AccountRepository
import com.example.daoan.clickandsee.services.RetrofitClientService
import com.example.daoan.clickandsee.services.SharedPrefService
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.net.HttpURLConnection
import kotlinx.android.parcel.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Only wishes reach wishToAction, so HandleUnauthorized and Initialize can come only from the
 * bootstrapper or the post-processor.
 */
class UserFeature : BaseFeature<UserFeature.Wish, UserFeature.Action, UserFeature.Effect, UserFeature.State, UserFeature.News>(
        initialState = State(),
        bootstrapper = BootstrapperImpl(),
        wishToAction = {
            when (it) {
                is Wish.TokenSignIn -> Action.TokenSignIn(it.token)
                is Wish.NewSession -> Action.NewSession
                is Wish.Logout -> Action.Logout
            }
        },
        actor = ActorImpl(),
        reducer = ReducerImpl(),
        postProcessor = PostProcessorImpl(),
        newsPublisher = NewsPublisherImpl()
) {
    // The Moshi adapter serializes this class as the "USER_PROFILE" preference, and sign-in
    // responses are read straight into it.
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class State(
            val token: String? = null,
            val refreshToken: String? = null,
            val userId: String? = null,
            val fullName: String? = null,
            val avatar: String? = null,
            val loggedIn: Boolean = false,
            val sessionId: String? = null
    ) : Parcelable

    sealed class Wish {
        data class TokenSignIn(val token: String) : Wish()
        object NewSession : Wish()
        object Logout : Wish()
    }

    sealed class Effect {
        data class SetState(val state: State) : Effect()
        object Logout : Effect()
    }

    sealed class News {
        object LoggedIn : News()
        object LoginFailed : News()
    }

    sealed class Action {
        object HandleUnauthorized : Action()
        data class TokenSignIn(val token: String) : Action()
        data class Initialize(val state: State) : Action()
        object NewSession : Action()
        object Logout : Action()
    }

    class BootstrapperImpl : Function0<Observable<Action>>, KoinComponent {
        private val sharedPrefService: SharedPrefService by inject()
        private val adapter = Moshi.Builder().build().adapter(State::class.java)

        override fun invoke(): Observable<Action> {
            // HandleUnauthorized is emitted first so the 401 listener is subscribed before the
            // saved profile is restored.
            return Observable.merge(
                    Observable.just(Action.HandleUnauthorized),
                    initializeAction()
            ).observeOn(AndroidSchedulers.mainThread())
        }

        // Restores the stored profile, falling back to an empty state
        private fun initializeAction(): Observable<Action> {
            // If the key is missing or the adapter yields null, the code falls through to an
            // empty, logged-out state.
            sharedPrefService.get("USER_PROFILE")
                    ?.let {
                        adapter.fromJson(it)?.let { state ->
                            return Observable.just(Action.Initialize(state))
                        }
                    }
            return Observable.just(Action.Initialize(State()))
        }
    }

    class ActorImpl : Function2<State, Action, Observable<out Effect>>, KoinComponent {
        private val retrofitClientService: RetrofitClientService by inject()
        /**
         * This is built when the actor is constructed, which resolves the lazily injected client
         * at that moment.
         */
        private val accountRepository =
                retrofitClientService.client.create(AccountRepository::class.java)
        private val sharedPrefService: SharedPrefService by inject()
        /**
         * NewSession and TokenSignIn emit on this subject before building their own request. That
         * cancels any earlier request of either kind through takeUntil without cancelling the new
         * one.
         */
        private val interruptSignal: PublishSubject<Unit> = PublishSubject.create()

        private val adapter = Moshi.Builder().build().adapter(State::class.java)

        override fun invoke(state: State, action: Action): Observable<out Effect> {
            return when (action) {
                is Action.HandleUnauthorized -> {
                    // This stream does not end after one event, so every 401 reported by the
                    // client resets the state. Each reset makes the post-processor issue Logout.
                    retrofitClientService.errorCodeEvent
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { it == HttpURLConnection.HTTP_UNAUTHORIZED }
                            .map { Effect.SetState(State()) }
                }

                is Action.Initialize -> {
                    // Delivers the restored profile as a single effect on the main thread.
                    Observable.just(Unit)
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { Effect.SetState(action.state) }
                }

                is Action.NewSession -> {
                    interruptSignal.onNext(Unit)

                    // A null token is sent as an empty string. On failure the error becomes an
                    // empty stream, so the current state is kept and no effect is produced. On
                    // success the updated state is saved on the io thread before the effect is
                    // emitted.
                    Observable.just(Unit)
                            .observeOn(Schedulers.io())
                            .flatMapSingle { accountRepository.getNewSession(state.token ?: "") }
                            .map { state.copy(sessionId = it.sessionId) }
                            .doOnNext { sharedPrefService.set("USER_PROFILE", adapter.toJson(it)) }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { Effect.SetState(it) }
                            .onErrorResumeNext(Observable.empty<Effect.SetState>())
                            .takeUntil(interruptSignal)
                }

                is Action.Logout -> {
                    // The preference is cleared on the io thread. The Facebook and Firebase
                    // sign-outs then run on the main thread before Effect.Logout resets the state.
                    Observable.just(Unit)
                            .observeOn(Schedulers.io())
                            .doOnNext { sharedPrefService.set("USER_PROFILE", null) }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                LoginManager.getInstance().logOut()
                                FirebaseAuth.getInstance().signOut()
                                Effect.Logout
                            }
                }

                is Action.TokenSignIn -> {
                    interruptSignal.onNext(Unit)

                    // The response body is taken as a complete State and saved whole. On error an
                    // empty State is emitted; its loggedIn is false, so the post-processor logs
                    // out and the news publisher reports LoginFailed.
                    Observable.just(Unit)
                            .observeOn(Schedulers.io())
                            .flatMapSingle { accountRepository.getUser(TokenSignInRequest(action.token)) }
                            .doOnNext { sharedPrefService.set("USER_PROFILE", adapter.toJson(it)) }
                            .take(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { Effect.SetState(it) }
                            .onErrorReturn { Effect.SetState(State()) }
                            .takeUntil(interruptSignal)
                }
            }
        }
    }

    class ReducerImpl : Function2<State, Effect, State> {
        /**
         * SetState replaces the whole state rather than merging fields, so any field missing from
         * the new state is lost.
         */
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                is Effect.SetState -> effect.state
                is Effect.Logout -> State()
            }
        }
    }

    class PostProcessorImpl : Function3<Action, Effect, State, Action?> {
        /**
         * The state here is the one after the reducer applied the effect.
         */
        override fun invoke(action: Action, effect: Effect, state: State): Action? {
            return when {
                // Each effect from HandleUnauthorized, which means each 401, triggers a full
                // logout.
                action is Action.HandleUnauthorized -> Action.Logout
                // A sign-in whose resulting state is not logged in, including one that failed,
                // also clears the stored profile and signs out.
                action is Action.TokenSignIn && !state.loggedIn -> Action.Logout
                else -> null
            }
        }
    }

    class NewsPublisherImpl : Function3<Action, Effect, State, News?> {
        override fun invoke(action: Action, effect: Effect, state: State): News? {
            // Only token sign-ins publish news, based on loggedIn in the reduced state.
            return when (action) {
                is Action.TokenSignIn -> if (state.loggedIn) News.LoggedIn else News.LoginFailed
                else -> null
            }
        }
    }
}
