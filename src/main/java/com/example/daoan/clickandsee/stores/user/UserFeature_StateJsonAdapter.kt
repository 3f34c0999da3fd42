/*
 * Reads and writes UserFeature.State as a JSON object with seven keys using Moshi. fromJson
 * matches each key by its index in options, reads the value with the string or boolean adapter and
 * clears that index's bit in a mask. It then builds the State through the Kotlin default-arguments
 * constructor, so keys missing from the JSON take the class defaults. That constructor is found by
 * reflection once and cached in constructorRef. toJson writes every property under the same names.
 */
package com.example.daoan.clickandsee.stores.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserFeature_StateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserFeature.State>() {
    /**
     * The order of these keys fixes the indexes that selectName returns, and the when branches in
     * fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "refreshToken", "userId",
        "fullName", "avatar", "loggedIn", "sessionId")

    /**
     * This adapter is shared by all six string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "token")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "loggedIn")

    /**
     * Volatile so that a constructor found on one thread is seen by others. Two first calls at the
     * same time may both look it up, and the later write wins.
     */
    @Volatile
    private var constructorRef: Constructor<UserFeature.State>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UserFeature.State").append(')')
    }

    override fun fromJson(reader: JsonReader): UserFeature.State {
        var token: String? = null
        var refreshToken: String? = null
        var userId: String? = null
        var fullName: String? = null
        var avatar: String? = null
        // This false start value is always passed on. If loggedIn is absent, its mask bit stays
        // set and the constructor uses the class default instead.
        var loggedIn: Boolean = false
        var sessionId: String? = null
        // Each cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    // Bit 0 stands for token. For example, JSON holding only token and loggedIn
                    // clears bits 0 and 5, so bits 1 to 4 and 6 stay set and those properties get
                    // their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // An explicit JSON null for loggedIn throws, while a missing key falls back to
                    // the default.
                    loggedIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loggedIn", "loggedIn", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The default-arguments constructor takes the seven properties, then the Int mask, then a
        // marker parameter whose argument here is null.
        val localConstructor: Constructor<UserFeature.State> = this.constructorRef
            ?: UserFeature.State::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(
            token,
            refreshToken,
            userId,
            fullName,
            avatar,
            loggedIn,
            sessionId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UserFeature.State?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same names that options reads, so output from toJson parses
        // back through fromJson.
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value.token)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("loggedIn")
        booleanAdapter.toJson(writer, value.loggedIn)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.endObject()
    }
}
