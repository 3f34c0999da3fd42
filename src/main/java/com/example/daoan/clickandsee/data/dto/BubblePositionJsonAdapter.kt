/*
 * Reads and writes BubblePosition as a JSON object with integer keys x and y, using one Int
 * adapter for both. fromJson accepts the keys in any order and skips others; toJson always writes
 * x then y.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BubblePositionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BubblePosition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("x", "y")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "x")

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BubblePosition").append(')')
    }

    public override fun fromJson(reader: JsonReader): BubblePosition {
        var x: Int? = null
        var y: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for x, 1 for y and -1 for any other name, whose value is skipped
            // whole.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails immediately; e.g. {"x":null} throws before y is read.
                    x = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
                }
                1 -> {
                    y = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Both keys are required: {"x":3} throws a missing-property error for y, while
        // {"x":3,"y":4,"z":1} yields BubblePosition(3, 4).
        return BubblePosition(x ?: throw Util.missingProperty("x", "x", reader), y ?: throw
                    Util.missingProperty("y", "y", reader))
    }

    public override fun toJson(writer: JsonWriter, value: BubblePosition?) {
        // Null values are rejected; wrap the adapter with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        intAdapter.toJson(writer, value.x)
        writer.name("y")
        intAdapter.toJson(writer, value.y)
        writer.endObject()
    }
}
