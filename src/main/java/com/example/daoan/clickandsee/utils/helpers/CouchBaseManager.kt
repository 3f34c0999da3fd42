/*
 * Opens a Couchbase Lite database, or creates it if absent, in a directory for each user under the
 * app's files directory. Couchbase failures are thrown as CouchbaseLiteException.
 */
package com.example.daoan.clickandsee.utils.helpers

import android.content.Context

import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfiguration

class CouchBaseManager {
    companion object {
        @Throws(CouchbaseLiteException::class)
        fun openOrCreateDatabaseForUser(
            context: Context,
            userId: String,
            dbName: String
        ): Database {
            val config = DatabaseConfiguration()
            // With userId "u1" the directory is filesDir/u1, so the same dbName under two users
            // names two separate databases.
            config.setDirectory(String.format("%s/%s", context.filesDir, userId))
            return Database(dbName, config)
        }
    }
}
