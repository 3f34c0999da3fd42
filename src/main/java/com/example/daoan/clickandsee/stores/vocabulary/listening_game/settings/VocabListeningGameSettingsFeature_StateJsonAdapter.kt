/*
 * Converts the settings State to and from a JSON object with the keys numberOfVocabs and
 * backgroundSound; Moshi picks this adapter for State through its @JsonClass annotation. Reading
 * collects the fields that are present and records which ones were seen in a bit mask. It then
 * builds State through its Kotlin defaults constructor, so absent keys take the declared defaults.
 * Writing always emits both keys in a fixed order.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VocabListeningGameSettingsFeature_StateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VocabListeningGameSettingsFeature.State>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numberOfVocabs", "backgroundSound")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "numberOfVocabs")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "backgroundSound")

  /**
   * The constructor is looked up once and cached here. If two threads race, the only cost is that
   * the lookup runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<VocabListeningGameSettingsFeature.State>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VocabListeningGameSettingsFeature.State)"

  override fun fromJson(reader: JsonReader): VocabListeningGameSettingsFeature.State {
    // These starting values are placeholders. Whenever a key is absent, its mask bit stays set and
    // the constructor uses the declared default instead.
    var numberOfVocabs: Int? = 0
    var backgroundSound: Boolean? = false
    // All bits set means every parameter takes its default, and reading a field clears its bit.
    // For example, {"numberOfVocabs":5} clears only bit 0, giving -2, so the result is State(5,
    // true).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws instead of falling back to the default.
        0 -> {
          // numberOfVocabs
          val value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfVocabs",
              "numberOfVocabs", reader)

          numberOfVocabs = value
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // backgroundSound
          val value = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("backgroundSound", "backgroundSound", reader)

          backgroundSound = value
          mask0 = mask0 and 0xfffffffd.toInt()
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
    val localConstructor: Constructor<VocabListeningGameSettingsFeature.State> =
        this.constructorRef ?: VocabListeningGameSettingsFeature.State::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        numberOfVocabs,
        backgroundSound,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: VocabListeningGameSettingsFeature.State?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numberOfVocabs")
    intAdapter.toJson(writer, value.numberOfVocabs)
    writer.name("backgroundSound")
    booleanAdapter.toJson(writer, value.backgroundSound)
    writer.endObject()
  }
}
