/*
 * Converts LikeCommunityVocabRequest to and from a JSON object. fromJson accepts keys in any order
 * and ignores unknown ones. It requires a non-null vocabId, but isDislike may be absent or null.
 * toJson writes vocabId and then hands isDislike, possibly null, to its adapter.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeCommunityVocabRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LikeCommunityVocabRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vocabId",
            "isDislike")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "vocabId")

    /**
     * javaObjectType selects the boxed Boolean class, matching the nullable isDislike type, so
     * this adapter handles null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isDislike")

    public override fun toString(): String = "GeneratedJsonAdapter(LikeCommunityVocabRequest)"

    public override fun fromJson(reader: JsonReader): LikeCommunityVocabRequest {
        var vocabId: String? = null
        var isDislike: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> vocabId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vocabId",
                        "vocabId", reader)
                // No null check here, so an explicit null and an absent key both leave isDislike
                // null and cannot be told apart.
                1 -> isDislike = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only vocabId is enforced; for example, {"isDislike":true} throws a missing vocabId
        // error.
        return LikeCommunityVocabRequest(
                    vocabId ?: throw Util.missingProperty("vocabId", "vocabId", reader),
                    isDislike
                )
    }

    public override fun toJson(writer: JsonWriter, value: LikeCommunityVocabRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vocabId")
        stringAdapter.toJson(writer, value.vocabId)
        writer.name("isDislike")
        // Whether a null isDislike comes out as "isDislike":null or the key is dropped depends on
        // the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value.isDislike)
        writer.endObject()
    }
}
