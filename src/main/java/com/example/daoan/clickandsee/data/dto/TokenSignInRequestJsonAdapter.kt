/*
 * Converts TokenSignInRequest to and from a JSON object with a single string field, token. Reading
 * walks the object's names and matches each one against the prepared options. Writing emits
 * exactly that one field. Both directions pass the string itself to an adapter taken from the
 * Moshi instance.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenSignInRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenSignInRequest>() {
    /**
     * selectName returns 0 for token and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TokenSignInRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenSignInRequest {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for token fails here at once, instead of leaving the
                    // field unset.
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If token never appeared, this throws a missing-property error; if the key is repeated,
        // the last value wins.
        return TokenSignInRequest(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TokenSignInRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
