// Stand-in for Couchbase Lite (couchbase-lite-java 3.0 API, the members the app calls): library init,
// database configuration, exception and listener token. Its native LiteCore can't load here.
package com.couchbase.lite

import android.content.Context
import java.io.File

object CouchbaseLite {
    @Volatile private var filesDir: File? = null

    /** Remembers the app's files directory, the default database directory. */
    @JvmStatic
    fun init(context: Context) {
        filesDir = context.filesDir
    }

    internal fun defaultDirectory(): String = (filesDir ?: File(".")).path
}

class DatabaseConfiguration {
    private var dir: String? = null
    val directory: String get() = dir ?: CouchbaseLite.defaultDirectory()
    fun setDirectory(directory: String): DatabaseConfiguration = apply { dir = directory }
}

class CouchbaseLiteException(message: String, val code: Int = 0) : Exception(message)

/** Returned by addChangeListener; hand it back to removeChangeListener. */
class ListenerToken internal constructor(private val onRemove: () -> Unit) {
    internal fun remove() = onRemove()
}
