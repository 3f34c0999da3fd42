/*
 * Converts Article to and from JSON with Moshi. fromJson reads keys in any order into nullable
 * locals and builds the Article only after the whole object has been read. A required field that
 * is absent throws missingProperty at the end, and a JSON null for a required field throws
 * unexpectedNull as soon as it is met. Thumbnail and Tag values go through adapters taken from the
 * Moshi instance passed in.
 */
package com.example.daoan.clickandsee.data.model.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Reads and writes Article. id, title, domain and publishedTime are required; url and thumbnail
 * may be null or absent, and an absent tags list reads as empty.
 */
class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
  /**
   * Each name's position here is the index that selectName returns, so the when branches in
   * fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "title", "domain",
      "publishedTime", "thumbnail", "tags")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableThumbnailAdapter: JsonAdapter<Thumbnail?> =
      moshi.adapter(Thumbnail::class.java, emptySet(), "thumbnail")

  private val listOfTagAdapter: JsonAdapter<List<Tag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
      "tags")

  /**
   * 29 is the length of GeneratedJsonAdapter(Article), so the builder never has to grow.
   */
  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Article").append(')') }

  override fun fromJson(reader: JsonReader): Article {
    var id: Long? = null
    var url: String? = null
    var title: String? = null
    var domain: String? = null
    var publishedTime: Long? = null
    var thumbnail: Thumbnail? = null
    var tags: List<Tag>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
          0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          1 -> url = nullableStringAdapter.fromJson(reader)
          2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
          3 -> domain = stringAdapter.fromJson(reader) ?: throw unexpectedNull("domain", "domain", reader)
          4 -> publishedTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("publishedTime",
              "publishedTime", reader)
          5 -> thumbnail = nullableThumbnailAdapter.fromJson(reader)
          // tags may be absent but not null: a missing key becomes an empty list below, while an
          // explicit null throws here.
          6 -> tags = listOfTagAdapter.fromJson(reader) ?: throw unexpectedNull("tags", "tags", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    // Example: {"id":1,"title":"a","domain":"b","publishedTime":2} gives null url and thumbnail
    // and an empty tags list. Removing title from that input throws missingProperty here, naming
    // the reader's path.
    return Article(
        id = id ?: throw missingProperty("id", "id", reader),
        url = url,
        title = title ?: throw missingProperty("title", "title", reader),
        domain = domain ?: throw missingProperty("domain", "domain", reader),
        publishedTime = publishedTime ?: throw missingProperty("publishedTime", "publishedTime", reader),
        thumbnail = thumbnail,
        tags = tags ?: listOf()
        )
  }

  override fun toJson(writer: JsonWriter, value: Article?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    // Every key is written, url and thumbnail included. Whether a null value keeps its name in the
    // output depends on the writer's serializeNulls setting.
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("domain")
    stringAdapter.toJson(writer, value.domain)
    writer.name("publishedTime")
    longAdapter.toJson(writer, value.publishedTime)
    writer.name("thumbnail")
    nullableThumbnailAdapter.toJson(writer, value.thumbnail)
    writer.name("tags")
    listOfTagAdapter.toJson(writer, value.tags)
    writer.endObject()
  }
}
