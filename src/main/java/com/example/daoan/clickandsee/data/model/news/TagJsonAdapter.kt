/*
 * Reads and writes Tag as a JSON object with the keys id and name. fromJson collects each
 * recognised key into a nullable local and skips any other key. It builds the Tag only after the
 * object closes, so a JSON null fails immediately and an absent key fails at the end. toJson
 * writes both keys in a fixed order and rejects a null Tag.
 */
package com.example.daoan.clickandsee.data.model.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Capacity 25 matches the built text: 21 prefix characters, 3 for Tag and one parenthesis.
   */
  override fun toString(): String = buildString(25) { append("GeneratedJsonAdapter(").append("Tag").append(')') }

  override fun fromJson(reader: JsonReader): Tag {
    var id: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for id, 1 for name and -1 for anything else; a repeated key keeps its
      // last value.
      when (reader.selectName(options)) {
          0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    return Tag(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: Tag?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
