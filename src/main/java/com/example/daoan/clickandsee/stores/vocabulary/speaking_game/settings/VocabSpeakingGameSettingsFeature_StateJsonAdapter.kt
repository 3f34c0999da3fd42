/*
 * Converts the speaking game settings State to and from a JSON object with the fields
 * numberOfVocabs and backgroundSound, using Moshi. Reading matches each key against a prebuilt
 * names table and hands its value to the int or boolean adapter. It also records in a bit mask
 * which fields were present, then builds State through its defaults constructor, which is found by
 * reflection once and cached. Writing always emits both fields in the same order.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature.State
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VocabSpeakingGameSettingsFeature_StateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<State>() {

    /**
     * The index order here must match the branches in fromJson: 0 is numberOfVocabs and 1 is
     * backgroundSound.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("numberOfVocabs", "backgroundSound")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet<Annotation>(),
        "numberOfVocabs"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet<Annotation>(),
        "backgroundSound"
    )

    @Volatile
    private var constructorRef: Constructor<State>? = null

    override fun toString(): String =
        buildString(60) {
            append("GeneratedJsonAdapter(").append("VocabSpeakingGameSettingsFeature.State").append(')')
        }

    override fun fromJson(reader: JsonReader): State {
        var numberOfVocabs: Int = 0
        var backgroundSound: Boolean = false
        // Every bit starts set and is cleared when its field is read, so {"numberOfVocabs":5}
        // leaves -3 with bit 1 still set, and State then takes its own default for
        // backgroundSound.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    numberOfVocabs = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numberOfVocabs", "numberOfVocabs", reader)
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    backgroundSound = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("backgroundSound", "backgroundSound", reader)
                    mask = mask and (1 shl 1).inv()
                }

                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return mask.let { propertiesSet ->
            // Reflective lookup of the synthetic defaults constructor, cached after first use
            val boundConstructor = constructorRef
                ?: State::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The trailing null fills the marker parameter that only tells this constructor apart.
            boundConstructor.newInstance(numberOfVocabs, backgroundSound, propertiesSet, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: State?) {
        // Null is rejected; callers must wrap the adapter in nullSafe() to write null.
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
