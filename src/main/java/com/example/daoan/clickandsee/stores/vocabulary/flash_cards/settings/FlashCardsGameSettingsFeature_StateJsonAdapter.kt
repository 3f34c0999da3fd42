/*
 * Converts FlashCardsGameSettingsFeature.State to and from a four-key JSON object with Moshi.
 * fromJson reads the keys in any order and records which ones were present in a bit mask. It then
 * builds the State through Kotlin's default-arguments constructor, so absent keys take the class
 * defaults. toJson always writes all four keys in a fixed order. The reflected constructor is
 * looked up on first use and cached in a volatile field that later calls share.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlashCardsGameSettingsFeature_StateJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlashCardsGameSettingsFeature.State>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering this list
   * would assign values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("numberOfFlashCards",
      "backgroundSound", "autoPlay", "showPhraseFirst")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numberOfFlashCards")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "backgroundSound")

  @Volatile
  private var constructorRef: Constructor<FlashCardsGameSettingsFeature.State>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("FlashCardsGameSettingsFeature.State").append(')') }

  override fun fromJson(reader: JsonReader): FlashCardsGameSettingsFeature.State {
    // These starting values are placeholders only; the constructor ignores any argument whose mask
    // bit is still set and uses the declared default instead.
    var numberOfFlashCards: Int? = 0
    var backgroundSound: Boolean? = false
    var autoPlay: Boolean? = false
    var showPhraseFirst: Boolean? = false
    // Each property read clears its bit, so the default constructor only fills in the missing ones
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default, because only a
          // missing key leaves the mask bit set.
          numberOfFlashCards = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("numberOfFlashCards", "numberOfFlashCards", reader)
          // Example: if only numberOfFlashCards and autoPlay are read, the mask goes -1 to -2 to
          // -6, leaving bits 1 and 3 set, so backgroundSound and showPhraseFirst get their
          // defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          backgroundSound = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("backgroundSound", "backgroundSound", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          autoPlay = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("autoPlay", "autoPlay", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          showPhraseFirst = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showPhraseFirst", "showPhraseFirst", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown keys are skipped, name and value together, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Two threads may both reflect at once; either result is equivalent, and volatile makes the
    // stored one visible to later calls.
    val localConstructor: Constructor<FlashCardsGameSettingsFeature.State> =
        this.constructorRef ?: FlashCardsGameSettingsFeature.State::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The trailing null fills the default-constructor marker parameter.
    return localConstructor.newInstance(
        numberOfFlashCards,
        backgroundSound,
        autoPlay,
        showPhraseFirst,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: FlashCardsGameSettingsFeature.State?) {
    if (value == null) {
      // Plain nulls are rejected; callers that need them wrap the adapter with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numberOfFlashCards")
    intAdapter.toJson(writer, value.numberOfFlashCards)
    writer.name("backgroundSound")
    booleanAdapter.toJson(writer, value.backgroundSound)
    writer.name("autoPlay")
    booleanAdapter.toJson(writer, value.autoPlay)
    writer.name("showPhraseFirst")
    booleanAdapter.toJson(writer, value.showPhraseFirst)
    writer.endObject()
  }
}
