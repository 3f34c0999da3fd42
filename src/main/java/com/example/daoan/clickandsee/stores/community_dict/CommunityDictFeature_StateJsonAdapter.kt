/*
 * Reads and writes CommunityDictFeature.State as a JSON object with the keys histories and
 * historyIndex. fromJson records in a bit mask which keys it saw. It then builds the state through
 * a constructor found by reflection that takes this mask, so each absent key gets the State's own
 * default. The constructor lookup is cached in constructorRef for later decodes, and toJson always
 * writes both keys.
 */
package com.example.daoan.clickandsee.stores.community_dict

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityDictFeature_StateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityDictFeature.State>() {
    /**
     * selectName returns 0 for histories, 1 for historyIndex and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("histories", "historyIndex")

    private val listOfCommunityDictHistoryAdapter:
            JsonAdapter<List<CommunityDictHistory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CommunityDictHistory::class.java), emptySet(), "histories")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "historyIndex")

    /**
     * Volatile, so a constructor cached by one thread is visible to other threads; it stays null
     * until the first decode.
     */
    @Volatile
    private var constructorRef: Constructor<CommunityDictFeature.State>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CommunityDictFeature.State").append(')')
    }

    override fun fromJson(reader: JsonReader): CommunityDictFeature.State {
        var histories: List<CommunityDictHistory>? = null
        var historyIndex: Int = 0
        // All bits start set, meaning every property is absent, and reading a key clears its bit.
        // Example: JSON holding only historyIndex leaves mask0 at 0xfffffffd, so bit 0 stays set
        // and histories takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default; a repeated
                    // key simply overwrites the earlier value.
                    histories = listOfCommunityDictHistoryAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("histories", "histories", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    historyIndex = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("historyIndex", "historyIndex", reader)
                    // $mask = $mask and (1 shl 1).inv()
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
        // Absent properties are filled in by the synthetic default-arguments constructor.
        val localConstructor: Constructor<CommunityDictFeature.State> = this.constructorRef
            ?: CommunityDictFeature.State::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The placeholder values of absent keys (a null list, index 0) are ignored because their
        // mask bits are still set; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            histories,
            historyIndex,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityDictFeature.State?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("histories")
        listOfCommunityDictHistoryAdapter.toJson(writer, value.histories)
        writer.name("historyIndex")
        intAdapter.toJson(writer, value.historyIndex)
        writer.endObject()
    }
}
