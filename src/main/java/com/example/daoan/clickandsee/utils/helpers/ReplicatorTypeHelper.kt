package com.example.daoan.clickandsee.utils.helpers

import com.couchbase.lite.ReplicatorConfiguration.ReplicatorType

object ReplicatorTypeHelper {
    /** Maps which directions to sync to the replicator type: both, pull only or push only. */
    fun getReplicatorTypeFor(pull: Boolean, push: Boolean): ReplicatorType = when {
        pull && push -> ReplicatorType.PUSH_AND_PULL
        pull -> ReplicatorType.PULL
        push -> ReplicatorType.PUSH
        else -> throw IllegalArgumentException("A replicator must pull, push or both")
    }
}
