/*
 * Reads and writes DiffTextResult as a JSON object with keys Rem, Same and Add, all sharing one
 * nullable string adapter. While reading, it records which keys were present in a bit mask. It
 * then calls the class's default-arguments constructor through reflection, so absent keys take
 * their declared defaults. The constructor lookup is cached in a volatile field and reused.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiffTextResultJsonAdapter(moshi: Moshi) : JsonAdapter<DiffTextResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Rem", "Same", "Add")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "rem")

    @Volatile
    private var constructorRef: Constructor<DiffTextResult>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("DiffTextResult").append(')')
        }

    override fun fromJson(reader: JsonReader): DiffTextResult {
        var rem: String? = null
        var same: String? = null
        var add: String? = null
        // A set bit means "use the default", so starting at -1 marks every parameter as defaulted
        // until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rem = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 for rem; same clears bit 1 and add clears bit 2. Example: with
                    // only Same present the mask ends at -3, so rem and add take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    same = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    add = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Two threads may both look up the constructor on first use, but either result is
        // equivalent, so the race only costs a repeated lookup.
        val localConstructor: Constructor<DiffTextResult> = this.constructorRef ?:
                DiffTextResult::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(rem, same, add, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: DiffTextResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Rem")
        nullableStringAdapter.toJson(writer, value.rem)
        writer.name("Same")
        nullableStringAdapter.toJson(writer, value.same)
        writer.name("Add")
        nullableStringAdapter.toJson(writer, value.add)
        writer.endObject()
    }
}
