/*
 * Converts Dictionary objects to and from JSON with Moshi. Reading walks the object's names
 * against a fixed options table and hands each value to a shared Moshi adapter for Long, String,
 * Int or Boolean. It records in a bitmask which defaultable fields were present, then builds the
 * Dictionary through its default-argument constructor, which is found by reflection once and
 * cached. Writing emits all eleven properties in a fixed order under the same JSON names, so
 * snake_case keys such as download_link map to camelCase properties.
 */
package com.example.daoan.clickandsee.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DictionaryJsonAdapter(moshi: Moshi) : JsonAdapter<Dictionary>() {
  /**
   * The order of names fixes the indexes that selectName returns and that fromJson's branches
   * match, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
      "label", "order", "uuid", "download_link", "file_size", "uri_search",
      "version", "isDownloaded", "isActive")

  /**
   * One adapter per value type serves every property of that type, so this one reads id, order and
   * file_size alike.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "version")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDownloaded")

  /**
   * Set on the first fromJson call; volatile so a constructor stored by one thread is seen by
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<Dictionary>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Dictionary").append(')')
  }

  override fun fromJson(reader: JsonReader): Dictionary {
    var id: Long = 0
    var type: String? = null
    var label: String? = null
    var order: Long? = null
    var uuid: String? = null
    var downloadLink: String? = null
    var fileSize: Long = 0
    var uriSearch: String? = null
    var version: Int? = null
    var isDownloaded: Boolean = false
    var isActive: Boolean = false
    // All bits start set, meaning every defaultable parameter takes its default, and reading a
    // field clears its bit. Bit positions are constructor parameter indexes: id is 0,
    // download_link 5, file_size 6, uri_search 7, isDownloaded 9 and isActive 10. Example: an
    // object holding only id and isActive leaves mask0 = 0xfffffbfe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matching name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
        0 -> {
            // An explicit JSON null throws JsonDataException rather than falling back to the
            // default.
            id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Fields without a mask bit have no default, so they stay null until read and are checked
        // after the loop.
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "type", reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
            "label", reader)
        3 -> {
            order = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                "order", reader)
        }
        4 -> {
            uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                "uuid", reader)
        }
        5 -> {
            downloadLink = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("downloadLink", "download_link", reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            fileSize = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("fileSize", "file_size", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            uriSearch = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("uriSearch", "uri_search", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> version = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        9 -> {
            isDownloaded = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isDownloaded", "isDownloaded", reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            isActive = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("isActive", "isActive", reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // Read once into a local so the null check and the call both see the same value.
    val localConstructor: Constructor<Dictionary>? = constructorRef
    @Suppress("UNCHECKED_CAST")
    return if (localConstructor == null) {
      // The parameters are the eleven properties, then the Int mask and the marker type that
      // Kotlin's default-argument constructor takes; if they differ from Dictionary's constructor,
      // getDeclaredConstructor throws NoSuchMethodException.
      val constructor = Dictionary::class.java.getDeclaredConstructor(Long::class.java,
          String::class.java, String::class.java, Long::class.java, String::class.java,
          String::class.java, Long::class.java, String::class.java, Int::class.java,
          Boolean::class.java, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      // type, label, order, uuid and version must appear in the JSON or missingProperty throws.
      // Absent defaultable fields pass null or zero, which the constructor replaces with defaults
      // because their mask bits are still set.
      constructor.newInstance(
          id, 
          type ?: throw Util.missingProperty("type", "type", reader), 
          label ?: throw Util.missingProperty("label", "label", reader), 
          order ?: throw Util.missingProperty("order", "order", reader), 
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader), 
          downloadLink, 
          fileSize, 
          uriSearch, 
          version ?: throw Util.missingProperty("version", "version", reader), 
          isDownloaded, 
          isActive, 
          mask0,
          null
      )
    } else {
      localConstructor.newInstance(
          id, 
          type ?: throw Util.missingProperty("type", "type", reader), 
          label ?: throw Util.missingProperty("label", "label", reader), 
          order ?: throw Util.missingProperty("order", "order", reader), 
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader), 
          downloadLink, 
          fileSize, 
          uriSearch, 
          version ?: throw Util.missingProperty("version", "version", reader), 
          isDownloaded, 
          isActive, 
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, including ones that held defaults, so reading and then writing an
   * object adds the keys that were defaulted.
   */
  override fun toJson(writer: JsonWriter, value: Dictionary?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("order")
    longAdapter.toJson(writer, value.order)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("download_link")
    stringAdapter.toJson(writer, value.downloadLink)
    writer.name("file_size")
    longAdapter.toJson(writer, value.fileSize)
    writer.name("uri_search")
    stringAdapter.toJson(writer, value.uriSearch)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.name("isDownloaded")
    booleanAdapter.toJson(writer, value.isDownloaded)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value.isActive)
    writer.endObject()
  }
}
