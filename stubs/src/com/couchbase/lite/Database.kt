// Stand-in for Couchbase Lite's Database, documents, blobs and value indexes: documents are kept in
// memory and persisted as one JSON file each under <directory>/<name>.cblite2/ (blobs inline, base64).
// Indexes only speed up queries, which this store has no need of, so they are accepted and not kept.
package com.couchbase.lite

import org.json.JSONObject
import java.io.File
import java.io.InputStream
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class Database(val name: String, config: DatabaseConfiguration) : AbstractDatabase() {
    internal val lock = Any()
    private val dir = File(config.directory, "$name.cblite2")
    private val docs = LinkedHashMap<String, Document>()
    private var batchDepth = 0
    private var dirty = false
    internal val observers = CopyOnWriteArrayList<() -> Unit>()

    init {
        if (!dir.isDirectory && !dir.mkdirs()) {
            throw CouchbaseLiteException("Cannot create database directory $dir", code = 14)
        }
        dir.listFiles { f -> f.name.endsWith(".json") }?.sortedWith(compareBy({ it.lastModified() }, { it.name }))?.forEach { f ->
            val json = JSONObject(f.readText())
            val body = json.getJSONObject("body")
            val data = HashMap<String, Any?>()
            body.keys().forEach { data[it] = Values.fromJson(body.get(it)) }
            docs[json.getString("id")] = Document(json.getString("id"), data)
        }
    }

    override fun findDocument(id: String): Document? = synchronized(lock) { docs[id] }

    fun save(document: MutableDocument) = mutate {
        val doc = Document(document.id, HashMap(document.data))
        val body = JSONObject()
        doc.data.forEach { (k, v) -> body.put(k, Values.toJson(v)) }
        val tmp = File(dir, "${fileName(doc.id)}.tmp")
        tmp.writeText(JSONObject().put("id", doc.id).put("body", body).toString())
        if (!tmp.renameTo(File(dir, fileName(doc.id)))) throw CouchbaseLiteException("Cannot save ${doc.id}")
        docs[doc.id] = doc
    }

    fun delete(document: Document) = mutate {
        docs.remove(document.id) ?: throw CouchbaseLiteException("Document not found", code = 7)
        File(dir, fileName(document.id)).delete()
    }

    /** Runs work under the database lock; live queries are told once, at the end. */
    fun inBatch(work: () -> Unit) {
        // Couchbase Lite's inBatch is one transaction that is rolled back when the work throws,
        // but this stub keeps every save or delete made before the exception, both in memory and
        // in its JSON file. Because the exception skips the notification below, live queries hear
        // of those changes only at the next save, delete or batch.
        synchronized(lock) {
            batchDepth++
            try { work() } finally { batchDepth-- }
        }
        notifyObservers()
    }

    fun createIndex(name: String, index: ValueIndex) = Unit

    internal fun snapshot(): List<Document> = synchronized(lock) { docs.values.toList() }

    private fun fileName(id: String) = URLEncoder.encode(id, "UTF-8") + ".json"

    private fun mutate(block: () -> Unit) {
        synchronized(lock) { block(); dirty = true }
        notifyObservers()
    }

    private fun notifyObservers() {
        val fire = synchronized(lock) { (batchDepth == 0 && dirty).also { if (it) dirty = false } }
        if (fire) observers.forEach { it() }
    }
}

open class Document internal constructor(val id: String, internal val data: MutableMap<String, Any?>) {
    fun getString(key: String): String? = data[key] as? String
    fun getBlob(key: String): Blob? = data[key] as? Blob
    fun toMutable() = MutableDocument(id, HashMap(data))
}

class MutableDocument internal constructor(id: String, data: MutableMap<String, Any?>) : Document(id, data) {
    constructor() : this(UUID.randomUUID().toString(), HashMap())

    fun setString(key: String, value: String?) = set(key, value)
    fun setInt(key: String, value: Int) = set(key, value)
    fun setFloat(key: String, value: Float) = set(key, value)
    fun setBoolean(key: String, value: Boolean) = set(key, value)
    /** Stored as an ISO-8601 UTC string, as the real library does. */
    fun setDate(key: String, value: Date?) = set(key, value?.let { Values.dateString(it) })
    fun setBlob(key: String, value: Blob?) = set(key, value)
    fun remove(key: String) = apply { data.remove(key) }
    private fun set(key: String, value: Any?) = apply { data[key] = value }
}

class Blob(val contentType: String, val content: ByteArray) {
    constructor(contentType: String, stream: InputStream) : this(contentType, stream.readBytes())
}

class ValueIndexItem private constructor() {
    companion object {
        @JvmStatic fun property(property: String) = ValueIndexItem()
    }
}

class ValueIndex internal constructor()

object IndexBuilder {
    @JvmStatic fun valueIndex(vararg items: ValueIndexItem) = ValueIndex()
}

/** Value rules shared by documents, queries and results (N1QL-like collation and conversions). */
internal object Values {
    private fun utc() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    fun dateString(d: Date): String = utc().format(d)
    fun date(v: Any?): Date? = when (v) {
        is String -> listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX").firstNotNullOfOrNull {
            try { SimpleDateFormat(it, Locale.US).parse(v) } catch (e: ParseException) { null }
        }
        else -> null
    }
    fun num(v: Any?): Number = when (v) { is Number -> v; is Boolean -> if (v) 1 else 0; else -> 0 }
    fun bool(v: Any?): Boolean = when (v) { null -> false; is Boolean -> v; is Number -> v.toDouble() != 0.0; else -> true }
    private fun rank(v: Any?) = when (v) { null -> 0; is Boolean -> 1; is Number -> 2; is String -> 3; else -> 4 }
    fun cmp(a: Any?, b: Any?): Int {
        val r = rank(a) - rank(b)
        if (r != 0) return r
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is String -> a.compareTo(b as String)
            else -> 0
        }
    }
    fun toJson(v: Any?): Any = when (v) {
        null -> JSONObject.NULL
        is Blob -> JSONObject().put("@type", "blob").put("content_type", v.contentType)
            .put("data", Base64.getEncoder().encodeToString(v.content))
        else -> v
    }
    fun fromJson(v: Any?): Any? = when {
        v == JSONObject.NULL -> null
        v is JSONObject && v.optString("@type") == "blob" ->
            Blob(v.getString("content_type"), Base64.getDecoder().decode(v.getString("data")))
        else -> v
    }
}
