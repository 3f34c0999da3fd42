/*
 * Converts one JSON page of articles to and from ArticleList, with the page index, total pages and
 * total items read as longs and the articles read as a list. Reading walks the object's names
 * once. It matches each name against options, keeps each known value in a nullable local and skips
 * unknown names. All four values are checked only after the closing brace, so a missing key fails
 * there, while an explicit JSON null fails as soon as it is read. Writing emits the four names in
 * a fixed order and hands each value to the Moshi adapter chosen in the constructor.
 */
package com.example.daoan.clickandsee.data.model.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ArticleListJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleList>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageIndex", "totalPages",
      "totalItems", "results")

  /**
   * One long adapter serves all three counters.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "pageIndex")

  /**
   * Each list element is read and written by whatever adapter Moshi resolves for Article.
   */
  private val listOfArticleAdapter: JsonAdapter<List<Article>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(),
      "results")

  /**
   * Capacity 33 is the exact length of the built text: 21 prefix characters, 11 for ArticleList
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("ArticleList").append(')') }

  override fun fromJson(reader: JsonReader): ArticleList {
    var pageIndex: Long? = null
    var totalPages: Long? = null
    var totalItems: Long? = null
    var results: List<Article>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its later value overwrites the earlier one, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
          0 -> pageIndex = longAdapter.fromJson(reader) ?: throw unexpectedNull("pageIndex",
              "pageIndex", reader)
          1 -> totalPages = longAdapter.fromJson(reader) ?: throw unexpectedNull("totalPages",
              "totalPages", reader)
          2 -> totalItems = longAdapter.fromJson(reader) ?: throw unexpectedNull("totalItems",
              "totalItems", reader)
          3 -> results = listOfArticleAdapter.fromJson(reader) ?: throw unexpectedNull("results",
              "results", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and its value leaves the reader at the next key or at the end
            // of the object.
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    // Any field that never appeared raises missingProperty at this point.
    return ArticleList(
        pageIndex = pageIndex ?: throw missingProperty("pageIndex", "pageIndex", reader),
        totalPages = totalPages ?: throw missingProperty("totalPages", "totalPages", reader),
        totalItems = totalItems ?: throw missingProperty("totalItems", "totalItems", reader),
        results = results ?: throw missingProperty("results", "results", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: ArticleList?) {
    // A null ArticleList is never written as JSON null here; callers with nullable values must
    // wrap this adapter.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageIndex")
    longAdapter.toJson(writer, value.pageIndex)
    writer.name("totalPages")
    longAdapter.toJson(writer, value.totalPages)
    writer.name("totalItems")
    longAdapter.toJson(writer, value.totalItems)
    writer.name("results")
    listOfArticleAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
