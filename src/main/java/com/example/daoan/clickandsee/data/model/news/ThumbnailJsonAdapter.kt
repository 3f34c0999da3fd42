/*
 * Converts Thumbnail to and from a JSON object with the keys url, width, height and id. fromJson
 * walks the object once, sending url through the string adapter and the other three keys through a
 * single long adapter. It stores each value in a nullable local and skips unknown keys. The
 * Thumbnail is built after the closing brace, so a missing key is reported then, while a JSON null
 * is reported as soon as it is read. toJson writes the four keys in a fixed order.
 */
package com.example.daoan.clickandsee.data.model.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ThumbnailJsonAdapter(moshi: Moshi) : JsonAdapter<Thumbnail>() {
  /**
   * Positions 0 to 3 here are the branch numbers in fromJson; reordering one without the other
   * would put values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Shared by width, height and id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "width")

  /**
   * Capacity 31 is 21 prefix characters plus 9 for Thumbnail plus the closing parenthesis.
   */
  override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("Thumbnail").append(')') }

  override fun fromJson(reader: JsonReader): Thumbnail {
    var url: String? = null
    var width: Long? = null
    var height: Long? = null
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
          1 -> width = longAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
          2 -> height = longAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height", reader)
          // A duplicate key overwrites its earlier value, so the last one read wins.
          3 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    return Thumbnail(
        url = url ?: throw missingProperty("url", "url", reader),
        width = width ?: throw missingProperty("width", "width", reader),
        height = height ?: throw missingProperty("height", "height", reader),
        id = id ?: throw missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Thumbnail?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("width")
    longAdapter.toJson(writer, value.width)
    writer.name("height")
    longAdapter.toJson(writer, value.height)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
