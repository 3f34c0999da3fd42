/*
 * Converts Owner to and from JSON objects with Moshi, using one string adapter for all three
 * fields. fromJson reads keys in any order, skips unknown ones and calls the Owner constructor
 * directly, since no field has a default. toJson writes id, avatar and fullName in that order.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OwnerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Owner>() {
    /**
     * selectName returns an index into this list, which matches the when branches 0 to 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "avatar", "fullName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Owner").append(')')
    }

    override fun fromJson(reader: JsonReader): Owner {
        var id: String? = null
        var avatar: String? = null
        var fullName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null throws unexpectedNull, and a duplicate key
                // overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                1 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                    "avatar",
                    reader)

                2 -> fullName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("fullName", "fullName", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw missingProperty only after the whole object is read.
        return Owner(
            id ?: throw Util.missingProperty("id", "id", reader),
            avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
            fullName ?: throw Util.missingProperty("fullName", "fullName", reader)
        )
    }

    /**
     * A null value throws, so callers wrap this adapter with nullSafe() to allow JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Owner?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)

        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)

        writer.endObject()
    }
}
