// Stand-in for MVICore's element types (com.github.badoo.mvicore, JitPack only): the feature's
// building blocks as function types, as the app implements them.
package com.badoo.mvicore.element

import io.reactivex.Observable

typealias Bootstrapper<Action> = () -> Observable<Action>
typealias WishToAction<Wish, Action> = (Wish) -> Action
typealias Actor<State, Action, Effect> = (State, Action) -> Observable<out Effect>
typealias Reducer<State, Effect> = (State, Effect) -> State
typealias PostProcessor<Action, Effect, State> = (Action, Effect, State) -> Action?
typealias NewsPublisher<Action, Effect, State, News> = (Action, Effect, State) -> News?
