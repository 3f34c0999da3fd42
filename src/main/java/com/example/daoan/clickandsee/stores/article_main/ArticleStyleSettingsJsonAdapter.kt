/*
 * Reads and writes ArticleStyleSettings as a JSON object with the keys fontType, fontSizeRatio and
 * lineHeight. fromJson collects whichever known keys appear and records the missing ones in a bit
 * mask. It then passes the values and the mask to a constructor found by reflection, so absent
 * keys take the Kotlin defaults. toJson always writes all three keys in a fixed order.
 */
package com.example.daoan.clickandsee.stores.article_main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ArticleStyleSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleStyleSettings>() {
    /**
     * The key order fixes the indexes that selectName returns: 0 for fontType, 1 for fontSizeRatio
     * and 2 for lineHeight.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fontType", "fontSizeRatio",
        "lineHeight")

    private val fontTypesAdapter: JsonAdapter<FontTypes> =
        moshi.adapter(FontTypes::class.java, emptySet(), "fontType")

    /**
     * One Double adapter is reused for both fontSizeRatio and lineHeight.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "fontSizeRatio")

    @Volatile
    private var constructorRef: Constructor<ArticleStyleSettings>? = null


    /**
     * @suppress
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ArticleStyleSettings").append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleStyleSettings {
        // Each bit set in the mask marks a parameter that still takes its default value
        @Suppress(
            "IMPLICIT_BOXING_IN_IDENTITY_EQUALS",
            "KotlinConstantConditions",
            "KotlinUnreachableCode",
            "KotlinUnusedAssignment",
        )
        // The mask starts with all bits set, and reading a key clears its bit. Example: JSON with
        // only lineHeight leaves 0xFFFFFFFB, so fontType and fontSizeRatio become SansSerif and
        // 1.0.
        var mask0 = -1
        var fontType: FontTypes? = null
        var fontSizeRatio: Double = 0.toDouble()
        var lineHeight: Double = 0.toDouble()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any known key throws rather than falling back to the default.
                0 -> {
                    // fontType
                    fontType = fontTypesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fontType", "fontType", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // fontSizeRatio
                    fontSizeRatio = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fontSizeRatio", "fontSizeRatio", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // lineHeight
                    lineHeight = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lineHeight", "lineHeight", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()


        // Looks up the constructor taking fontType, two doubles, the Int mask and the
        // default-constructor marker.
        val localConstructor: Constructor<ArticleStyleSettings>? =
            constructorRef ?: ArticleStyleSettings::class.java.getDeclaredConstructor(FontTypes::
            class.java, Double::class.java, Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The trailing null fills the marker slot.
        return localConstructor!!.newInstance(
            fontType,
            fontSizeRatio,
            lineHeight,
            mask0,
            null
        )
    }


    override fun toJson(writer: JsonWriter, value: ArticleStyleSettings?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three keys are always written, so reading the output back never depends on defaults.
        writer.beginObject()
        writer.name("fontType")
        fontTypesAdapter.toJson(writer, value.fontType)

        writer.name("fontSizeRatio")
        doubleAdapter.toJson(writer, value.fontSizeRatio)

        writer.name("lineHeight")
        doubleAdapter.toJson(writer, value.lineHeight)

        writer.endObject()
    }
}
