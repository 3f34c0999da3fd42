/*
 * Reads and writes a VocabStoreFilterRequest as a seven-key JSON object with Moshi. fromJson walks
 * the object key by key, matches each key against the options table, converts its value with one
 * of three delegate adapters, and records in a bit mask which keys appeared. It then builds the
 * instance through a cached reflective constructor that fills the missing fields from the class
 * defaults. toJson writes every field back under the same names, in a fixed order.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VocabStoreFilterRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VocabStoreFilterRequest>() {
    /**
     * The order of these keys fixes the indexes that selectName returns, and the when branches and
     * mask bits in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phrase", "phraseType",
        "example", "selected", "image", "newestFirst", "topic")

    /**
     * This one adapter serves all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "phrase")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "selected")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "newestFirst")

    /**
     * This is filled on the first fromJson call, so the reflective lookup runs once per adapter.
     * Volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<VocabStoreFilterRequest>? = null

    /**
     * The capacity 45 is the exact length of the resulting text.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("VocabStoreFilterRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): VocabStoreFilterRequest {
        var phrase: String? = null
        var phraseType: String? = null
        var example: String? = null
        var selected: Boolean? = null
        var image: Boolean? = null
        // This starts as false only because the type is primitive. When the key is missing, its
        // mask bit stays set and the class default is used instead.
        var newestFirst: Boolean = false
        var topic: String? = null
        // All bits set means every field still takes its default. Each key that is read clears its
        // own bit, from bit 0 for phrase through bit 6 for topic.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    phrase = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phrase",
                        "phrase", reader)
                    // Example: if only phrase and topic appear, mask0 ends as 0xffffffbe, so the
                    // other five fields take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    phraseType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phraseType",
                        "phraseType", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    example = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("example",
                        "example", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit null is accepted for selected and image, and it still counts as
                    // set and clears the bit.
                    selected = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    image = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    newestFirst = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newestFirst",
                        "newestFirst", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    topic = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic",
                        "topic", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                else -> continue
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor, unset fields get their defaults
        val localConstructor: Constructor<VocabStoreFilterRequest> = this.constructorRef ?:
        VocabStoreFilterRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The arguments follow the declared constructor order, then the mask, then null for the
        // marker parameter.
        return localConstructor.newInstance(
            phrase,
            phraseType,
            example,
            selected,
            image,
            newestFirst,
            topic,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VocabStoreFilterRequest?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written on every call, even when a field equals its default.
        writer.beginObject()
        writer.name("phrase")
        this.stringAdapter.toJson(writer, value_.phrase)
        writer.name("phraseType")
        this.stringAdapter.toJson(writer, value_.phraseType)
        writer.name("example")
        this.stringAdapter.toJson(writer, value_.example)
        writer.name("selected")
        this.nullableBooleanAdapter.toJson(writer, value_.selected)
        writer.name("image")
        this.nullableBooleanAdapter.toJson(writer, value_.image)
        writer.name("newestFirst")
        this.booleanAdapter.toJson(writer, value_.newestFirst)
        writer.name("topic")
        this.stringAdapter.toJson(writer, value_.topic)
        writer.endObject()
    }
}
