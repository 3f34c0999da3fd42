/*
 * Reads and writes NewSessionResponse as a JSON object with one sessionId key. fromJson skips any
 * other keys and fails if sessionId is null or absent. toJson writes just that key.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewSessionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewSessionResponse>() {
    /**
     * sessionId is the only option, so selectName returns 0 for it and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "sessionId")

    public override fun toString(): String = "GeneratedJsonAdapter(NewSessionResponse)"

    public override fun fromJson(reader: JsonReader): NewSessionResponse {
        var sessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If sessionId appears more than once, the last value wins.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                        "sessionId", reader)
            }
        }
        reader.endObject()
        // Reached after endObject; for example, {"id":"x"} skips id and then throws a missing
        // sessionId error here.
        return NewSessionResponse(
                    sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value: NewSessionResponse?) {
        // Null is refused rather than written; callers that want null output need nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.endObject()
    }
}
