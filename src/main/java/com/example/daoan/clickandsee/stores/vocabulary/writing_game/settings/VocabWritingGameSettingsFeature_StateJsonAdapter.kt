/*
 * Converts VocabWritingGameSettingsFeature.State to and from a JSON object with the keys
 * numberOfVocabs, autoPlay, backgroundSound and activeGames, using Moshi adapters for each field
 * type. Reading fills local placeholders and records in a bit mask which keys appeared. It then
 * builds State through its default-arguments constructor, which is found by reflection once and
 * cached. Writing emits all four keys in a fixed order.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings

import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VocabWritingGameSettingsFeature_StateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VocabWritingGameSettingsFeature.State>() {
  /**
   * Order matters here: selectName returns the index into this list, and the when branches in
   * fromJson match on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("numberOfVocabs", "autoPlay",
      "backgroundSound", "activeGames")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "numberOfVocabs")

  /**
   * Both autoPlay and backgroundSound are read and written through this single adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "autoPlay")

  private val listOfVocabWritingGameTypeAdapter: JsonAdapter<List<VocabWritingGameType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VocabWritingGameType::class.java),
      emptySet(), "activeGames")

  /**
   * Volatile so that a constructor looked up on one thread is seen by others; two threads racing
   * only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VocabWritingGameSettingsFeature.State>? = null

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("VocabWritingGameSettingsFeature.State").append(')')
    }

  override fun fromJson(reader: JsonReader): VocabWritingGameSettingsFeature.State {
    // These starting values are placeholders: when a key is absent, its mask bit stays set and the
    // constructor uses the default declared in State instead.
    var numberOfVocabs: kotlin.Int? = 0
    var autoPlay: kotlin.Boolean? = false
    var backgroundSound: kotlin.Boolean? = false
    var activeGames: kotlin.collections.List<com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameType>? =
        null
    // All bits start set, and reading key i clears bit i; for example, JSON holding only autoPlay
    // clears bit 1, leaving 0xfffffffd, so the other three fields take State's defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // numberOfVocabs
          numberOfVocabs = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfVocabs",
              "numberOfVocabs", reader)
          // An explicit JSON null throws here rather than falling back to the default, since the
          // default applies only when the key is missing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // autoPlay
          autoPlay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoPlay", "autoPlay",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // backgroundSound
          backgroundSound = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("backgroundSound", "backgroundSound", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // activeGames
          activeGames = listOfVocabWritingGameTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("activeGames", "activeGames", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup signature is the four fields, then an int mask, then the marker type, matching
    // the constructor Kotlin provides for default parameter values.
    val localConstructor: Constructor<VocabWritingGameSettingsFeature.State> = this.constructorRef ?:
        VocabWritingGameSettingsFeature.State::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The trailing null fills the marker parameter; mask0 tells the constructor which arguments to
    // replace with defaults.
    return localConstructor.newInstance(numberOfVocabs, autoPlay, backgroundSound, activeGames,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: VocabWritingGameSettingsFeature.State?) {
    // A null State cannot be written as a JSON null here; callers must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written even when it equals its default, so a read after a write restores all
    // four values exactly.
    writer.beginObject()
    writer.name("numberOfVocabs")
    intAdapter.toJson(writer, value.numberOfVocabs)
    writer.name("autoPlay")
    booleanAdapter.toJson(writer, value.autoPlay)
    writer.name("backgroundSound")
    booleanAdapter.toJson(writer, value.backgroundSound)
    writer.name("activeGames")
    listOfVocabWritingGameTypeAdapter.toJson(writer, value.activeGames)
    writer.endObject()
  }
}
