/*
 * Converts ArticleListRequest to and from a JSON object with seven fixed keys, using one child
 * adapter per value type obtained from the supplied Moshi instance. fromJson reads keys in any
 * order, skips unknown ones, and records in a bit mask which optional fields were present. It then
 * builds the object through the constructor Kotlin generates for default arguments, which is
 * looked up once by reflection and cached in constructorRef. toJson writes every field back in a
 * fixed order.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ArticleListRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleListRequest>() {
    /**
     * The index order here is what the when branches in fromJson rely on: selectName returns 0 for
     * domains through 6 for pageSize, or -1 when the name matches none.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("domains", "tags", "term",
        "pageIndex", "sortBy", "sortDesc", "pageSize")

    /**
     * Shared by domains and tags; the last argument only labels the property in error messages.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "domains")

    /**
     * Shared by term and sortBy.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "term")

    /**
     * Shared by pageIndex and pageSize.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "pageIndex")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "sortDesc")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ArticleListRequest").append(')')
    }

    /**
     * Filled lazily by fromJson; concurrent first calls may each look the constructor up, which
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticleListRequest>? = null

    public override fun fromJson(reader: JsonReader): ArticleListRequest {
        var domains: List<String>? = null
        var tags: List<String>? = null
        var term: String? = null
        var pageIndex: Int? = null
        var sortBy: String? = null
        // sortDesc and pageSize need placeholder values because the constructor takes primitives;
        // while their mask bits stay set, the constructor ignores these and applies the declared
        // defaults.
        var sortDesc: Boolean = false
        var pageSize: Int = 0
        // Bits cleared here mark parameters that were read and must not take their defaults.
        var mask2: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a present key fails here, whereas an absent key is only
                    // caught after the loop.
                    domains = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("domains", "domains", reader)
                }
                1 -> {
                    tags = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tags", "tags", reader)
                }
                2 -> {
                    term = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("term", "term",
                            reader)
                }
                3 -> {
                    pageIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageIndex",
                            "pageIndex", reader)
                }
                4 -> {
                    sortBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortBy",
                            "sortBy", reader)
                    // Clears bit 4, matching sortBy's position among the constructor parameters;
                    // e.g. a body holding only sortBy leaves mask2 as 0xffffffef, so sortDesc (bit
                    // 5) and pageSize (bit 6) still take defaults.
                    mask2 = mask2 and 0xffffffef.toInt()
                }
                5 -> {
                    sortDesc = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sortDesc", "sortDesc", reader)
                    mask2 = mask2 and 0xffffffdf.toInt()
                }
                6 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                            "pageSize", reader)
                    mask2 = mask2 and 0xffffffbf.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<ArticleListRequest>? = constructorRef
        if (localConstructor == null) {
            // The parameters are the seven fields, then the mask Int and the marker type, which
            // together select Kotlin's default-argument constructor.
            localConstructor = ArticleListRequest::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, String::class.java, Int::class.javaPrimitiveType,String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // domains, tags, term and pageIndex have no defaults, so a missing one throws; sortBy may
        // be passed as null because its mask bit decides whether the constructor uses it.
        return localConstructor!!.newInstance(domains ?: throw Util.missingProperty("domains",
                "domains", reader), tags ?: throw Util.missingProperty("tags", "tags", reader),
                term ?: throw Util.missingProperty("term", "term", reader), pageIndex ?: throw
                Util.missingProperty("pageIndex", "pageIndex", reader), sortBy, sortDesc, pageSize,
                mask2, null)
    }

    public override fun toJson(writer: JsonWriter, value: ArticleListRequest?) {
        // Null is rejected rather than written as JSON null; nullSafe() wraps this adapter for
        // that case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domains")
        listOfStringAdapter.toJson(writer, value.domains)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("term")
        stringAdapter.toJson(writer, value.term)
        writer.name("pageIndex")
        intAdapter.toJson(writer, value.pageIndex)
        writer.name("sortBy")
        stringAdapter.toJson(writer, value.sortBy)
        writer.name("sortDesc")
        booleanAdapter.toJson(writer, value.sortDesc)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }
}
