/*
 * Converts VocabCommunityDict objects to and from JSON objects with Moshi. Each field's delegate
 * adapter is created once from the Moshi instance when the adapter is constructed. fromJson
 * matches incoming keys against the options table by index and collects values into local
 * nullables. It builds the object only after the whole JSON object has been read. Fourteen fields
 * are required and reject both an explicit null and a missing key, while image and isDislike may
 * be null or absent. toJson writes the same keys back in table order and refuses a null root
 * value.
 */
package com.example.daoan.clickandsee.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VocabCommunityDictJsonAdapter(moshi: Moshi) : JsonAdapter<VocabCommunityDict>() {

    /**
     * Key order here is what fromJson relies on: selectName returns a key's position in this list,
     * so "id" maps to 0 and "numberOfLikes" to 11, and inserting or reordering a name shifts every
     * branch of the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "phrase",
            "phraseType",
            "meaning",
            "topic",
            "example",
            "exampleTranslation",
            "question",
            "answer",
            "note",
            "sourceUrl",
            "numberOfLikes",
            "numberOfDislikes",
            "image",
            "owner",
            "isDislike",
        )

    /**
     * One String adapter serves all eleven string keys; the "id" argument does not restrict it to
     * that key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "numberOfLikes")

    private val nullableImageAdapter: JsonAdapter<Image?> =
        moshi.adapter(Image::class.java, emptySet(), "image")

    private val ownerAdapter: JsonAdapter<Owner> =
        moshi.adapter(Owner::class.java, emptySet(), "owner")

    /**
     * javaObjectType selects the boxed Boolean, so this adapter can yield null instead of
     * requiring a primitive value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDislike")

    override fun fromJson(reader: JsonReader): VocabCommunityDict {
        // Locals start null so that, after the loop, null means the key never appeared; a key seen
        // twice keeps its last value.
        var id: String? = null
        var phrase: String? = null
        var phraseType: String? = null
        var meaning: String? = null
        var topic: String? = null
        var example: String? = null
        var exampleTranslation: String? = null
        var question: String? = null
        var answer: String? = null
        var note: String? = null
        var sourceUrl: String? = null
        var numberOfLikes: Int? = null
        var numberOfDislikes: Int? = null
        var image: Image? = null
        var owner: Owner? = null
        var isDislike: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, a "topic" key selects index 4 and is stored into topic; a required key
            // whose value is JSON null throws at once through unexpectedNull, before the rest of
            // the object is read.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> phrase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phrase", "phrase", reader)
                2 -> phraseType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phraseType", "phraseType", reader)
                3 -> meaning = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meaning", "meaning", reader)
                4 -> topic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topic", "topic", reader)
                5 -> example = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("example", "example", reader)
                6 -> exampleTranslation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exampleTranslation", "exampleTranslation", reader)
                7 -> question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question", reader)
                8 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer", reader)
                9 -> note = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("note", "note", reader)
                10 -> sourceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceUrl", "sourceUrl", reader)
                11 -> numberOfLikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfLikes", "numberOfLikes", reader)
                12 -> numberOfDislikes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfDislikes", "numberOfDislikes", reader)
                // image and isDislike are nullable, so a JSON null is stored as is, with no
                // exception.
                13 -> image = nullableImageAdapter.fromJson(reader)
                14 -> owner = ownerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner", "owner", reader)
                15 -> isDislike = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the unknown name has not been consumed, so both the name and its value
                    // must be skipped; extra fields in the input are then ignored without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing required key is only detected here, after endObject, through missingProperty;
        // image and isDislike stay null when absent.
        return VocabCommunityDict(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            phrase = phrase ?: throw Util.missingProperty("phrase", "phrase", reader),
            phraseType = phraseType ?: throw Util.missingProperty("phraseType", "phraseType", reader),
            meaning = meaning ?: throw Util.missingProperty("meaning", "meaning", reader),
            topic = topic ?: throw Util.missingProperty("topic", "topic", reader),
            example = example ?: throw Util.missingProperty("example", "example", reader),
            exampleTranslation = exampleTranslation ?: throw Util.missingProperty("exampleTranslation", "exampleTranslation", reader),
            question = question ?: throw Util.missingProperty("question", "question", reader),
            answer = answer ?: throw Util.missingProperty("answer", "answer", reader),
            note = note ?: throw Util.missingProperty("note", "note", reader),
            sourceUrl = sourceUrl ?: throw Util.missingProperty("sourceUrl", "sourceUrl", reader),
            numberOfLikes = numberOfLikes ?: throw Util.missingProperty("numberOfLikes", "numberOfLikes", reader),
            numberOfDislikes = numberOfDislikes ?: throw Util.missingProperty("numberOfDislikes", "numberOfDislikes", reader),
            image = image,
            owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
            isDislike = isDislike,
        )
    }

    override fun toJson(writer: JsonWriter, value: VocabCommunityDict?) {
        // A null root value is rejected; callers who need to handle null must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, and each value goes through the
        // same adapter that fromJson uses for it, so reading the output back through fromJson
        // yields equal fields.
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value.id)
        writer.name("phrase"); stringAdapter.toJson(writer, value.phrase)
        writer.name("phraseType"); stringAdapter.toJson(writer, value.phraseType)
        writer.name("meaning"); stringAdapter.toJson(writer, value.meaning)
        writer.name("topic"); stringAdapter.toJson(writer, value.topic)
        writer.name("example"); stringAdapter.toJson(writer, value.example)
        writer.name("exampleTranslation"); stringAdapter.toJson(writer, value.exampleTranslation)
        writer.name("question"); stringAdapter.toJson(writer, value.question)
        writer.name("answer"); stringAdapter.toJson(writer, value.answer)
        writer.name("note"); stringAdapter.toJson(writer, value.note)
        writer.name("sourceUrl"); stringAdapter.toJson(writer, value.sourceUrl)
        writer.name("numberOfLikes"); intAdapter.toJson(writer, value.numberOfLikes)
        writer.name("numberOfDislikes"); intAdapter.toJson(writer, value.numberOfDislikes)
        writer.name("image"); nullableImageAdapter.toJson(writer, value.image)
        writer.name("owner"); ownerAdapter.toJson(writer, value.owner)
        writer.name("isDislike"); nullableBooleanAdapter.toJson(writer, value.isDislike)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, which helps identify this adapter in logs.
     */
    override fun toString(): String =
        buildString(40) { append("GeneratedJsonAdapter(").append("VocabCommunityDict").append(')') }
}
