/*
 * Reads and writes DiffText as a JSON object with keys "result" and "score", handing the list of
 * pieces and the integer to adapters taken from the shared Moshi instance. Reading fills local
 * slots key by key and builds the object only after the closing brace, so key order in the input
 * does not matter.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiffTextJsonAdapter(moshi: Moshi) : JsonAdapter<DiffText>() {
    /**
     * selectName returns a name's index in this list, so 0 means result and 1 means score.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "score")

    private val listOfDiffTextResultAdapter: JsonAdapter<List<DiffTextResult>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DiffTextResult::class.java), emptySet(),
            "results")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "score")

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("DiffText").append(')')
        }

    override fun fromJson(reader: JsonReader): DiffText {
        var results: List<DiffTextResult>? = null
        var score: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null for either
            // key throws instead of being kept.
            when (reader.selectName(options)) {
                0 -> {
                    results = listOfDiffTextResultAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("results", "result", reader)
                }
                1 -> {
                    score = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score",
                            "score", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required, and a missing one throws with both the property name and its
        // JSON name.
        return DiffText(
                results = results ?: throw Util.missingProperty("results", "result", reader),
                score = score ?: throw Util.missingProperty("score", "score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DiffText?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfDiffTextResultAdapter.toJson(writer, value.results)
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.endObject()
    }
}
