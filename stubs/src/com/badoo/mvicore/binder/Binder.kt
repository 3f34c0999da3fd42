// Stand-in for MVICore's Binder and `using` (JitPack only): connects ObservableSources to Consumers
// while its lifecycle is active.
package com.badoo.mvicore.binder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/** Connected from ON_CREATE to ON_DESTROY of [lifecycle]. */
class Binder(lifecycle: Lifecycle) {
    private val connections = mutableListOf<Pair<ObservableSource<*>, Consumer<*>>>()
    private var active: CompositeDisposable? = null

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> start()
                Lifecycle.Event.ON_DESTROY -> stop()
                else -> Unit
            }
        })
    }

    fun <T> bind(connection: Pair<ObservableSource<out T>, Consumer<in T>>) {
        connections += connection
        active?.let { connect(it, connection) }
    }

    private fun start() {
        if (active != null) return
        active = CompositeDisposable().also { d -> connections.toList().forEach { connect(d, it) } }
    }

    private fun stop() {
        active?.dispose()
        active = null
    }

    @Suppress("UNCHECKED_CAST")
    private fun connect(d: CompositeDisposable, connection: Pair<ObservableSource<*>, Consumer<*>>) {
        val consumer = connection.second as Consumer<Any?>
        d.add(Observable.wrap(connection.first as ObservableSource<Any>).subscribe { consumer.accept(it) })
    }
}

/** Maps each value with [transformer]; null results are dropped. */
@Suppress("UNCHECKED_CAST")
infix fun <Out : Any, In : Any> Pair<ObservableSource<out Out>, Consumer<in In>>.using(
    transformer: (Out) -> In?
): Pair<ObservableSource<out In>, Consumer<in In>> =
    Observable.wrap(first as ObservableSource<Out>).flatMapMaybe { Maybe.fromCallable<In> { transformer(it) } } to second
