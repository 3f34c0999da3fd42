// Stand-in for MVICore's Feature, BaseFeature and ActorReducerFeature (JitPack only): wish -> action
// -> actor effects -> reducer state (replayed to new subscribers) -> post-processor actions and news.
package com.badoo.mvicore.feature

import com.badoo.mvicore.element.Actor
import com.badoo.mvicore.element.Bootstrapper
import com.badoo.mvicore.element.NewsPublisher
import com.badoo.mvicore.element.PostProcessor
import com.badoo.mvicore.element.Reducer
import com.badoo.mvicore.element.WishToAction
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

interface Feature<Wish : Any, State : Any, News : Any> : Consumer<Wish>, ObservableSource<State>, Disposable {
    val state: State
    val news: ObservableSource<News>
}

/**
 * Runs on the calling thread. Effects may arrive on other threads (actors that switch schedulers),
 * so each effect is reduced, emitted and post-processed under one lock.
 */
open class BaseFeature<Wish : Any, Action : Any, Effect : Any, State : Any, News : Any>(
    initialState: State,
    bootstrapper: Bootstrapper<Action>? = null,
    private val wishToAction: WishToAction<Wish, Action>,
    private val actor: Actor<State, Action, Effect>,
    private val reducer: Reducer<State, Effect>,
    private val postProcessor: PostProcessor<Action, Effect, State>? = null,
    private val newsPublisher: NewsPublisher<Action, Effect, State, News>? = null
) : Feature<Wish, State, News> {
    private val lock = Any()
    private val stateSubject = BehaviorSubject.createDefault(initialState)
    private val newsSubject = PublishSubject.create<News>()
    private val disposables = CompositeDisposable()

    init {
        bootstrapper?.let { disposables.add(it().subscribe { action -> execute(action) }) }
    }

    override val state: State get() = stateSubject.value!!
    override val news: ObservableSource<News> get() = newsSubject

    override fun accept(wish: Wish) = execute(wishToAction(wish))

    override fun subscribe(observer: Observer<in State>) = stateSubject.subscribe(observer)

    override fun dispose() = disposables.dispose()

    override fun isDisposed() = disposables.isDisposed

    private fun execute(action: Action) {
        if (disposables.isDisposed) return
        val observer = object : DisposableObserver<Effect>() {
            override fun onNext(effect: Effect) = handle(action, effect)
            override fun onError(e: Throwable) {
                disposables.delete(this)
                RxJavaPlugins.onError(OnErrorNotImplementedException(e))
            }
            override fun onComplete() { disposables.delete(this) }
        }
        disposables.add(observer)
        actor(state, action).subscribe(observer)
    }

    private fun handle(action: Action, effect: Effect): Unit = synchronized(lock) {
        if (disposables.isDisposed) return
        val newState = reducer(state, effect)
        stateSubject.onNext(newState)
        postProcessor?.invoke(action, effect, newState)?.let { execute(it) }
        newsPublisher?.invoke(action, effect, newState)?.let { newsSubject.onNext(it) }
    }
}

open class ActorReducerFeature<Wish : Any, Effect : Any, State : Any, News : Any>(
    initialState: State,
    bootstrapper: Bootstrapper<Wish>? = null,
    actor: Actor<State, Wish, Effect>,
    reducer: Reducer<State, Effect>,
    newsPublisher: NewsPublisher<Wish, Effect, State, News>? = null
) : BaseFeature<Wish, Wish, Effect, State, News>(
    initialState, bootstrapper, { it }, actor, reducer, null, newsPublisher
)
