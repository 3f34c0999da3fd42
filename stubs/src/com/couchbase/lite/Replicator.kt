// Plain stand-in for Couchbase Lite's Replicator (no Sync Gateway here): it reports status changes
// (CONNECTING, then IDLE on start; STOPPED on stop) and transfers nothing.
package com.couchbase.lite

import java.net.URI
import java.util.EnumSet
import java.util.concurrent.CopyOnWriteArrayList

class URLEndpoint(url: URI)

abstract class Authenticator

class SessionAuthenticator(sessionID: String) : Authenticator()

enum class DocumentFlag { DELETED, ACCESS_REMOVED }

fun interface ReplicationFilter {
    fun filtered(document: Document, flags: EnumSet<DocumentFlag>): Boolean
}

class ReplicatorConfiguration(database: Database, target: URLEndpoint) {
    enum class ReplicatorType { PUSH_AND_PULL, PUSH, PULL }

    var replicatorType = ReplicatorType.PUSH_AND_PULL
    var isContinuous = false
    var authenticator: Authenticator? = null
    var pushFilter: ReplicationFilter? = null
}

enum class ReplicatorActivityLevel { STOPPED, OFFLINE, CONNECTING, IDLE, BUSY }

class ReplicatorStatus internal constructor(val activityLevel: ReplicatorActivityLevel, val error: CouchbaseLiteException?)

class ReplicatorChange internal constructor(val status: ReplicatorStatus)

fun interface ReplicatorChangeListener {
    fun changed(change: ReplicatorChange)
}

class Replicator(val config: ReplicatorConfiguration) {
    private val listeners = CopyOnWriteArrayList<ReplicatorChangeListener>()

    @Volatile var status = ReplicatorStatus(ReplicatorActivityLevel.STOPPED, null)
        private set

    fun addChangeListener(listener: ReplicatorChangeListener): ListenerToken {
        listeners += listener
        return ListenerToken { listeners -= listener }
    }

    fun removeChangeListener(token: ListenerToken) = token.remove()

    /**
     * Listeners run right away on the caller's thread: CONNECTING, then IDLE, then STOPPED unless
     * continuous. Couchbase Lite instead connects to the target and delivers changes
     * asynchronously.
     */
    fun start() {
        report(ReplicatorActivityLevel.CONNECTING)
        report(ReplicatorActivityLevel.IDLE)
        if (!config.isContinuous) report(ReplicatorActivityLevel.STOPPED)
    }

    fun stop() {
        if (status.activityLevel != ReplicatorActivityLevel.STOPPED) report(ReplicatorActivityLevel.STOPPED)
    }

    private fun report(level: ReplicatorActivityLevel) {
        status = ReplicatorStatus(level, null)
        val change = ReplicatorChange(status)
        listeners.forEach { it.changed(change) }
    }
}
