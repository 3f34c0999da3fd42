/*
 * Converts NewsFilterState to and from JSON objects with the keys domains, categories and term.
 * fromJson reads whichever keys are present, records which ones arrived in a bit mask, and passes
 * that mask to the data class's defaults constructor so that missing keys take their declared
 * defaults. toJson writes all three keys. The reflected constructor is looked up on the first read
 * and cached for later reads.
 */
package com.example.daoan.clickandsee.stores.news_filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsFilterStateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewsFilterState>() {
  private val options: JsonReader.Options = JsonReader.Options.of("domains", "categories",
      "term")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "domains")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "term")

  @Volatile
  private var constructorRef: Constructor<NewsFilterState>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NewsFilterState").append(')') }

  override fun fromJson(reader: JsonReader): NewsFilterState {
    var domains: List<String>? = null
    var categories: List<String>? = null
    var term: String? = null
    // A set bit marks a parameter that should take its default, so starting at -1 defaults all
    // three. For example, JSON with only term clears bit 2 and gives 0xfffffffb, so domains and
    // categories stay defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A key that is present with a null value throws instead of defaulting; bit 0 is cleared
          // only after a non-null list has been read.
          domains = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("domains", "domains", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          categories = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categories", "categories", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          term = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("term", "term",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?: 
        NewsFilterState::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    // The trailing null fills the marker parameter. Locals that were never set are passed as null
    // and replaced by their defaults because their mask bits are still set.
    return localConstructor.newInstance(
      domains,
      categories,
      term,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: NewsFilterState?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("domains")
    listOfStringAdapter.toJson(writer, value.domains)
    writer.name("categories")
    listOfStringAdapter.toJson(writer, value.categories)
    writer.name("term")
    stringAdapter.toJson(writer, value.term)
    writer.endObject()
  }
}
