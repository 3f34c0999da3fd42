// Stand-in for MVICore's ModelWatcher and its DSL (JitPack only): calls each watcher's callback
// when its part of the model differs from the previous model (always for the first model).
package com.badoo.mvicore

typealias DiffStrategy<T> = (T, T) -> Boolean

fun <T> byValue(): DiffStrategy<T> = { old, new -> old != new }

fun <T> byRef(): DiffStrategy<T> = { old, new -> old !== new }

fun <Model : Any> modelWatcher(init: ModelWatcher.Builder<Model>.() -> Unit): ModelWatcher<Model> =
    ModelWatcher.Builder<Model>().apply(init).build()

class ModelWatcher<Model : Any> private constructor(private val watchers: List<Watcher<Model, Any?>>) {
    private class Watcher<Model, T>(val accessor: (Model) -> T, val diff: DiffStrategy<T>, val callback: (T) -> Unit)

    private var last: Model? = null
    private val pending = ArrayDeque<Model>()
    private var running = false

    /** A model passed in from a callback is handled after the current one, against it. */
    operator fun invoke(model: Model) {
        pending.addLast(model)
        if (running) return
        running = true
        try {
            while (pending.isNotEmpty()) {
                val new = pending.removeFirst()
                val old = last
                last = new
                watchers.forEach { w ->
                    val value = w.accessor(new)
                    if (old == null || w.diff(w.accessor(old), value)) w.callback(value)
                }
            }
        } finally {
            running = false
            pending.clear()
        }
    }

    /** Forgets the previous model, so the next one calls every callback. */
    fun clear() {
        last = null
    }

    class Builder<Model : Any> {
        private val watchers = mutableListOf<Watcher<Model, Any?>>()

        @Suppress("UNCHECKED_CAST")
        fun <T> watch(accessor: (Model) -> T, diff: DiffStrategy<T> = byValue(), callback: (T) -> Unit) {
            watchers += Watcher(accessor, diff, callback) as Watcher<Model, Any?>
        }

        fun build() = ModelWatcher(watchers.toList())
    }

    companion object {
        fun <Model : Any> build(init: Builder<Model>.() -> Unit) = modelWatcher(init)
    }
}
