/*
 * Reads and writes ArticleDetailResponse as a JSON object for Moshi. The constructor gets one
 * adapter per field type from the given Moshi instance. fromJson matches each key against a fixed
 * name table and fails on an explicit null or a missing key. toJson writes all seven fields in a
 * fixed order.
 */
package com.example.daoan.clickandsee.data.dto

import com.example.daoan.clickandsee.data.model.news.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticleDetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleDetailResponse>() {
  /**
   * Each name's position here is the branch number in fromJson's when, so reordering these names
   * changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "title", "content",
      "domain", "publishedTime", "tags")

  /**
   * Shared by both id and publishedTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * Shared by url, title, content and domain.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Requested as the parameterized type List<Tag>, so Moshi uses its Tag adapter for each element.
   */
  private val listOfTagAdapter: JsonAdapter<List<Tag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
          "tags")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ArticleDetailResponse").append(')') }

  override fun fromJson(reader: JsonReader): ArticleDetailResponse {
    // Each field starts as null, so a null left after the loop means its key never appeared.
    var id: Long? = null
    var url: String? = null
    var title: String? = null
    var content: String? = null
    var domain: String? = null
    var publishedTime: Long? = null
    var tags: List<Tag>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 if the key is not listed. For
      // example, a key "author" takes the -1 branch and its value is skipped.
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once rather than counting as absent.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        4 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain", "domain",
            reader)
        5 -> publishedTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedTime",
            "publishedTime", reader)
        6 -> tags = listOfTagAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object throws here, naming the field. If a key appeared twice, the
    // later value has already replaced the earlier one.
    return ArticleDetailResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        publishedTime = publishedTime ?: throw Util.missingProperty("publishedTime", "publishedTime",
            reader),
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleDetailResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("domain")
    stringAdapter.toJson(writer, value.domain)
    writer.name("publishedTime")
    longAdapter.toJson(writer, value.publishedTime)
    writer.name("tags")
    listOfTagAdapter.toJson(writer, value.tags)
    writer.endObject()
  }
}
