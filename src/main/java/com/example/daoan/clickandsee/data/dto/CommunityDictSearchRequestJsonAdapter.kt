/*
 * Converts CommunityDictSearchRequest to and from JSON with Moshi. Reading walks the object's keys
 * and decodes each known key with the shared Int or String adapter. A bit mask records whether
 * pageSize appeared. Once the object closes, it looks up and caches the Kotlin defaults
 * constructor, checks that the required fields are present, and builds the instance, so an absent
 * pageSize falls back to its declared default. Writing always emits all four fields in a fixed
 * order.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CommunityDictSearchRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityDictSearchRequest>() {
    /**
     * The index order must match the when branches in fromJson (0 pageIndex, 1 pageSize, 2 term, 3
     * sourceUrl), and selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageIndex", "pageSize", "term", "sourceUrl")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, setOf<Annotation>(), "pageIndex")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, setOf<Annotation>(), "term")
    /**
     * Filled by fromJson after the first reflective lookup; volatile so other threads see the
     * write, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommunityDictSearchRequest>? = null

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("CommunityDictSearchRequest")
                .append(')')
        }
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CommunityDictSearchRequest {
        reader.beginObject()
        var pageIndex: Int? = null

        // This placeholder 0 never reaches the object when the key is absent, because mask bit 1
        // stays set and the constructor substitutes 10.
        var pageSize = 0
        var term: String? = null

        var sourceUrl: String? = null

        // Bit cleared for each defaulted parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageIndex", "pageIndex", reader)
                }
                1 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
                    // Clears bit 1, which belongs to pageSize as the second parameter: -1 becomes
                    // ...11111101, telling the constructor to keep the parsed value instead of
                    // applying the default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    term = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("term", "term", reader)
                }
                3 -> {
                    sourceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceUrl", "sourceUrl", reader)
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var localConstructorRef: Constructor<CommunityDictSearchRequest>? = constructorRef
        if (localConstructorRef == null) {
            // Matches the synthetic constructor Kotlin emits for default arguments: the four
            // properties, then the mask int, then the marker, which is passed as null in
            // newInstance.
            localConstructorRef = CommunityDictSearchRequest::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructorRef
        }
        // Required fields are checked only after the whole object is read, so a missing key fails
        // at the object's end, while an explicit JSON null fails earlier through unexpectedNull.
        val pageIndexValue = pageIndex ?: throw Util.missingProperty("pageIndex", "pageIndex", reader)
        val termValue = term ?: throw Util.missingProperty("term", "term", reader)
        val sourceUrlValue = sourceUrl ?: throw Util.missingProperty("sourceUrl", "sourceUrl", reader)
        return localConstructorRef!!.newInstance(
            pageIndexValue, pageSize, termValue, sourceUrlValue, mask, null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CommunityDictSearchRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pageIndex")
        intAdapter.toJson(writer, value.pageIndex)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("term")
        stringAdapter.toJson(writer, value.term)
        writer.name("sourceUrl")
        stringAdapter.toJson(writer, value.sourceUrl)
        writer.endObject()
    }
}
