/*
 * Converts Image to and from a JSON object with width, height and filePath keys. fromJson accepts
 * the keys in any order and skips unknown ones. It builds an Image only after the object closes
 * and all three fields have been seen. toJson writes the three keys in a fixed order.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    /**
     * Each name's position here is the number selectName returns in fromJson, so reordering this
     * list without changing the cases mixes up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("width",
            "height", "filePath")

    /**
     * One Int adapter serves both width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "filePath")

    public override fun toString(): String = "GeneratedJsonAdapter(Image)"

    public override fun fromJson(reader: JsonReader): Image {
        var width: Int? = null
        var height: Int? = null
        var filePath: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails right away rather than leaving the field unset; a
                // repeated key overwrites the earlier value.
                0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                    "width", reader)
                1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                    "height", reader)
                2 -> filePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filePath",
                    "filePath", reader)
            }
        }
        reader.endObject()
        // Keys that never appeared fail here with a missing-property error; for example,
        // {"width":1,"height":2} throws for filePath.
        return Image(
                    width ?: throw Util.missingProperty("width", "width", reader),
                    height ?: throw Util.missingProperty("height", "height", reader),
                    filePath ?: throw Util.missingProperty("filePath", "filePath", reader)
                )
    }

    /**
     * Null is refused rather than written; callers that need null output must wrap the adapter
     * with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.name("filePath")
        stringAdapter.toJson(writer, value.filePath)
        writer.endObject()
    }
}
