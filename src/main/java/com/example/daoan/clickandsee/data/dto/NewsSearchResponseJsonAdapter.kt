/*
 * Converts NewsSearchResponse to and from JSON through Moshi. One shared Long adapter handles all
 * four long fields, and a List adapter built from the parameterized type handles the results
 * array. fromJson collects each field into a nullable local while scanning the object and builds
 * the response only after the object is closed, so the key order in the input does not matter.
 * toJson writes the five keys in a fixed order.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewsSearchResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewsSearchResponse>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NewsSearchResponse").append(')')
    }

  /**
   * The positions here are the indices selectName returns, so they must stay aligned with branches
   * 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "pageSize",
      "elapsedMilliseconds", "results")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "total")

  private val listOfNewsSearchResultAdapter: JsonAdapter<List<NewsSearchResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewsSearchResult::class.java),
      emptySet(), "results")

  public override fun fromJson(reader: JsonReader): NewsSearchResponse {
    var total: Long? = null
    var page: Long? = null
    var pageSize: Long? = null
    var elapsedMilliseconds: Long? = null
    var results: List<NewsSearchResult>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps its last value: total:1 followed by total:2 leaves total at 2. An
      // explicit JSON null throws unexpectedNull right away.
      when (reader.selectName(options)) {
        0 -> total = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        1 -> page = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
            reader)
        2 -> pageSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "pageSize", reader)
        3 -> elapsedMilliseconds = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("elapsedMilliseconds", "elapsedMilliseconds", reader)
        4 -> results = listOfNewsSearchResultAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, so an unknown key that holds a nested object or array
          // is passed over in one call.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and this step throws missingProperty for it
    // after endObject, naming the absent field.
    return NewsSearchResponse(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        elapsedMilliseconds = elapsedMilliseconds ?: throw
            Util.missingProperty("elapsedMilliseconds", "elapsedMilliseconds", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NewsSearchResponse?) {
    // Null is rejected here rather than written as JSON null, and callers that need a JSON null
    // use nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    longAdapter.toJson(writer, value.total)
    writer.name("page")
    longAdapter.toJson(writer, value.page)
    writer.name("pageSize")
    longAdapter.toJson(writer, value.pageSize)
    writer.name("elapsedMilliseconds")
    longAdapter.toJson(writer, value.elapsedMilliseconds)
    writer.name("results")
    listOfNewsSearchResultAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
