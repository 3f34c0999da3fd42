// Stand-in for Couchbase Lite's query API (QueryBuilder, expressions, joins, ordering, results and
// live queries): queries are evaluated in memory over the database's documents.
package com.couchbase.lite

import java.util.Date
import java.util.concurrent.Executor

/** One row of sources: alias -> document. */
internal typealias Row = Map<String, Document>

open class Expression internal constructor(internal val column: String?, internal val eval: (Row) -> Any?) {
    fun equalTo(e: Expression) = compare(e) { it == 0 }
    fun lessThanOrEqualTo(e: Expression) = compare(e) { it <= 0 }
    fun isNot(e: Expression) = Expression(null) { r ->
        val a = eval(r); val b = e.eval(r)
        !(a == null && b == null || a != null && b != null && Values.cmp(a, b) == 0)
    }
    fun like(e: Expression) = Expression(null) { r ->
        val a = eval(r); val p = e.eval(r)
        if (a is String && p is String) likeRegex(p).matches(a) else null
    }
    fun and(e: Expression) = Expression(null) { r -> Values.bool(eval(r)) && Values.bool(e.eval(r)) }
    fun `in`(vararg es: Expression) = Expression(null) { r ->
        eval(r)?.let { a -> es.any { x -> x.eval(r)?.let { Values.cmp(a, it) == 0 } == true } }
    }
    fun isNullOrMissing() = Expression(null) { r -> eval(r) == null }

    private fun compare(e: Expression, test: (Int) -> Boolean) = Expression(null) { r ->
        val a = eval(r); val b = e.eval(r)
        if (a == null || b == null) null else test(Values.cmp(a, b))
    }

    private fun likeRegex(pattern: String) = Regex(pattern.split('%').joinToString(".*") { part ->
        part.split('_').joinToString(".") { Regex.escape(it) }
    }, RegexOption.DOT_MATCHES_ALL)

    companion object {
        @JvmStatic fun property(property: String) = PropertyExpression(property, null)
        @JvmStatic fun value(v: Any?) = Expression(null) { v }
        @JvmStatic fun string(v: String?) = value(v)
        @JvmStatic fun intValue(v: Int) = value(v)
        @JvmStatic fun booleanValue(v: Boolean) = value(v)
        @JvmStatic fun date(v: Date?) = value(v?.let { Values.dateString(it) })
    }
}

class PropertyExpression internal constructor(private val property: String, alias: String?) :
    Expression(property, { r -> (if (alias == null) r.values.firstOrNull() else r[alias])?.data?.get(property) }) {
    fun from(alias: String) = PropertyExpression(property, alias)
}

class MetaExpression internal constructor(alias: String?) :
    Expression("id", { r -> (if (alias == null) r.values.firstOrNull() else r[alias])?.id }) {
    fun from(alias: String) = MetaExpression(alias)
}

object Meta {
    @JvmField val id = MetaExpression(null)
}

object Function {
    @JvmStatic fun lower(e: Expression) = Expression(null) { r -> (e.eval(r) as? String)?.lowercase() }
}

class Ordering private constructor(internal val expression: Expression, internal val ascending: Boolean) {
    fun ascending() = Ordering(expression, true)
    fun descending() = Ordering(expression, false)

    companion object {
        @JvmStatic fun expression(e: Expression) = Ordering(e, true)
    }
}

class DataSource private constructor(internal val database: Database, private val alias: String?) {
    internal val name get() = alias ?: database.name
    fun `as`(alias: String) = DataSource(database, alias)

    companion object {
        @JvmStatic fun database(database: Database) = DataSource(database, null)
    }
}

class Join private constructor(internal val source: DataSource, internal val condition: Expression?) {
    fun on(e: Expression) = Join(source, e)

    companion object {
        @JvmStatic fun join(source: DataSource) = Join(source, null)
    }
}

class SelectResult private constructor(internal val expression: Expression, internal val name: String?) {
    fun `as`(alias: String) = SelectResult(expression, alias)

    companion object {
        @JvmStatic fun expression(e: Expression) = SelectResult(e, e.column)
        @JvmStatic fun property(property: String) = expression(Expression.property(property))
    }
}

object QueryBuilder {
    @JvmStatic fun select(vararg results: SelectResult) = Query(results.toList(), false)
    @JvmStatic fun selectDistinct(vararg results: SelectResult) = Query(results.toList(), true)
}

/** The whole SELECT ... FROM ... JOIN ... WHERE ... ORDER BY ... LIMIT chain in one builder. */
typealias Joins = Query

class Query internal constructor(private val select: List<SelectResult>, private val distinct: Boolean) {
    private var source: DataSource? = null
    private val joins = ArrayList<Join>()
    private var where: Expression? = null
    private var orderings = emptyList<Ordering>()
    private var limit: Expression? = null

    fun from(source: DataSource) = apply { this.source = source }
    fun join(vararg joins: Join) = apply { this.joins += joins }
    fun where(e: Expression) = apply { where = e }
    fun orderBy(vararg orderings: Ordering) = apply { this.orderings = orderings.toList() }
    fun limit(limit: Expression) = apply { this.limit = limit }

    fun execute(): ResultSet {
        val src = source ?: throw CouchbaseLiteException("Query has no data source", code = 23)
        var rows: List<Row> = src.database.snapshot().map { mapOf(src.name to it) }
        for (j in joins) {
            val right = j.source.database.snapshot()
            rows = rows.flatMap { r ->
                right.map { r + (j.source.name to it) }.filter { j.condition == null || Values.bool(j.condition.eval(it)) }
            }
        }
        where?.let { w -> rows = rows.filter { Values.bool(w.eval(it)) } }
        if (orderings.isNotEmpty()) rows = rows.sortedWith { a, b -> compareRows(a, b) }
        val names = select.mapIndexed { i, s -> s.name ?: "\$${i + 1}" }
        var results = rows.map { r -> Result(names, select.map { it.expression.eval(r) }) }
        if (distinct) results = results.distinctBy { it.values }
        val take = limit?.let { Values.num(it.eval(emptyMap())).toInt() } ?: Int.MAX_VALUE
        return ResultSet(results.take(take))
    }

    private fun compareRows(a: Row, b: Row): Int {
        for (o in orderings) {
            val c = Values.cmp(o.expression.eval(a), o.expression.eval(b))
            if (c != 0) return if (o.ascending) c else -c
        }
        return 0
    }

    /** Live query: the listener gets the results now and again after each change to the database. */
    fun addChangeListener(executor: Executor? = null, listener: QueryChangeListener): ListenerToken {
        val db = (source ?: throw CouchbaseLiteException("Query has no data source", code = 23)).database
        val refresh = {
            val change = try { QueryChange(execute(), null) } catch (e: Exception) { QueryChange(ResultSet(emptyList()), e) }
            if (executor != null) executor.execute { listener.changed(change) } else listener.changed(change)
        }
        db.observers += refresh
        // Couchbase Lite delivers live-query results asynchronously. This stub runs the query here
        // and, with no executor, calls the listener on the calling thread before the token is
        // returned. Later refreshes run on whichever thread saved, deleted or ended the batch.
        refresh()
        return ListenerToken { db.observers -= refresh }
    }

    fun removeChangeListener(token: ListenerToken) = token.remove()
}

fun interface QueryChangeListener {
    fun changed(change: QueryChange)
}

class QueryChange internal constructor(val results: ResultSet, val error: Throwable?)

class ResultSet internal constructor(private val rows: List<Result>) : Iterable<Result> {
    override fun iterator() = rows.iterator()
}

class Result internal constructor(private val keys: List<String>, internal val values: List<Any?>) {
    fun getValue(key: String): Any? = keys.indexOf(key).let { if (it < 0) null else values[it] }
    fun getString(key: String) = getValue(key) as? String
    fun getInt(key: String) = Values.num(getValue(key)).toInt()
    fun getFloat(key: String) = Values.num(getValue(key)).toFloat()
    fun getBoolean(key: String) = Values.bool(getValue(key))
    fun getDate(key: String) = Values.date(getValue(key))
}
