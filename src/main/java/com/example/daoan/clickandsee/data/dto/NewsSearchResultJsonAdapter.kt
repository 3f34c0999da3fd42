/*
 * Converts NewsSearchResult to and from JSON objects with Moshi, handing each field to a per-type
 * adapter taken from the supplied Moshi once, at construction. fromJson walks the object's keys
 * and collects values into local nullables. It then builds the result through a cached reflective
 * constructor, which lets absent optional fields take their Kotlin defaults. toJson writes the
 * nine keys back in a fixed order. The only mutable state is that cached constructor.
 */
package com.example.daoan.clickandsee.data.dto

import com.example.daoan.clickandsee.data.model.news.Tag
import com.example.daoan.clickandsee.data.model.news.Thumbnail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsSearchResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsSearchResult>() {
    /**
     * selectName returns the index of the matched key in this list, and the when branches in
     * fromJson are keyed to these indexes, so reordering one without the other mismaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "title", "content",
        "domain", "highlightedContent", "publishedTime", "thumbnail", "tags")

    /**
     * This one instance serves both id and publishedTime, just as stringAdapter serves url, title,
     * content and domain.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "highlightedContent")

    private val nullableThumbnailAdapter: JsonAdapter<Thumbnail?> =
        moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")

    private val listOfTagAdapter: JsonAdapter<List<Tag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
            "tags")

    @Volatile
    private var constructorRef: Constructor<NewsSearchResult>? = null

    /**
     * A capacity of 38 is the exact output length: a 21-character prefix, the 16-character class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NewsSearchResult").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsSearchResult {
        var id: Long? = null
        var url: String? = null
        var title: String? = null
        var content: String? = null
        var domain: String? = null
        var highlightedContent: String? = null
        var publishedTime: Long? = null
        var thumbnail: Thumbnail? = null
        var tags: List<Tag>? = null
        // The bit mask handed to the constructor: a set bit tells it to use the Kotlin default for
        // that parameter, and starting at -1 sets every bit, so optional fields fall back to
        // defaults unless their key is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required fields throw unexpectedNull when the key is present with JSON null, and
                // a repeated key simply overwrites the earlier value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)

                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title",
                    reader)

                3 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content",
                    reader)

                4 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
                    "domain",
                    reader)

                5 -> {
                    highlightedContent = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5, the position of highlightedContent among the constructor
                    // parameters, so an explicit JSON null is passed as null instead of being
                    // replaced by the default.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> publishedTime = longAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("publishedTime", "publishedTime", reader)

                7 -> {
                    thumbnail = nullableThumbnailAdapter.fromJson(reader)
                    // Clears bit 7 for thumbnail; with both optional keys present, -1 becomes -33
                    // and then -161 (0xffffff5f).
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> tags = listOfTagAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("tags", "tags", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Targets the constructor variant that takes the default-value mask and a marker argument
        // after the nine fields.
        val localConstructor: Constructor<NewsSearchResult> = constructorRef ?:
                NewsSearchResult::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Long::class.java, Thumbnail::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
        // Required fields missing from the JSON throw missingProperty here, only after the whole
        // object has been consumed, and the final null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            content ?: throw Util.missingProperty("content", "content", reader),
            domain ?: throw Util.missingProperty("domain", "domain", reader),
            highlightedContent,
            publishedTime ?: throw Util.missingProperty("publishedTime", "publishedTime",
                reader),
            thumbnail,
            tags ?: throw Util.missingProperty("tags", "tags", reader),
            mask0,
            null
        )
    }

    /**
     * All nine keys are written in declaration order, and for a null highlightedContent or
     * thumbnail the writer's serializeNulls setting decides whether the pair appears.
     */
    override fun toJson(writer: JsonWriter, value: NewsSearchResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.name("domain")
        stringAdapter.toJson(writer, value.domain)

        writer.name("highlightedContent")
        nullableStringAdapter.toJson(writer, value.highlightedContent)

        writer.name("publishedTime")
        longAdapter.toJson(writer, value.publishedTime)

        writer.name("thumbnail")
        nullableThumbnailAdapter.toJson(writer, value.thumbnail)

        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tags)

        writer.endObject()
    }
}
