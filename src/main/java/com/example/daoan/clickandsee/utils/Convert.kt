/*
 * Small conversion helpers: byte sizes and page counts from numbers, dp to pixels, relative time
 * text, dictionary results into Vocabulary entries, JSON into string maps, and styled autocomplete
 * text. None keeps state. The HTML helpers chain: stripHtml removes tags first, then encodeHTML
 * turns what is left into plain characters.
 */
package com.example.daoan.clickandsee.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.core.text.HtmlCompat
import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStream
import java.util.Locale
import java.util.RandomAccess

/**
 * Divides by 1024 until below 1024 and rounds to two decimals, e.g. 1234567 gives 1.18 MB; past GB
 * only the number is returned.
 */
fun convertSize(systemSize: Long): String {
    var size = systemSize.toDouble()
    var index = 0
    while (size >= 1024) {
        size /= 1024
        index++
    }
    size = (size * 100).let(Math::rint) / 100
    return when (index) {
        0 -> "$size byte"
        1 -> "$size KB"
        2 -> "$size MB"
        3 -> "$size GB"
        else -> "$size"
    }
}

fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
    ).toInt()
}

/**
 * Compiles to the same JVM signature as the extension above, so it needs its own JVM name.
 */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

fun getTimeAgo(time: Long): String? {
    val locale = Locale.forLanguageTag("en")
    val messages = TimeAgoMessages.Builder().withLocale(locale).build()
    return TimeAgo.using(time, messages)
}

/**
 * Rounds up, e.g. 25 items at 10 per page gives 3 and 0 items gives 0.
 */
fun getTotalPages(totalItems: Long, pageSize: Int): Int {
    val totalPages = (totalItems.toDouble() / pageSize).let(Math::ceil).toInt()
    return totalPages
}

fun DictResultInput.toVocab(): Vocabulary {
    // Matches each e1412 element, including its body, so the question shows "____" in place of the
    // source phrase.
    val encodedSentenceRegex = Regex("<e1412\\b[^<]*(?:(?!</e1412>)<[^<]*)*</e1412>")
    val phrase = this.phrase
    val meaning = this.sentence?.let(::stripHtml) ?: ""
    val encodedMeaning = meaning.encodeHTML()
    val encodedSentence = encodedSentenceRegex.replace(this.sentence ?: "", "____").let(::stripHtml).encodeHTML()
    // The greedy group spans from the first opening tag to the last closing tag; a null sentence
    // gives a null answer.
    val source = Regex("<e1412>(.+)</e1412>").find(this.sentence ?: "")?.groupValues?.get(1)?.encodeHTML()
    return Vocabulary(
        phrase = phrase,
        meaning = encodedMeaning,
        question = encodedSentence,
        answer = source,
    )
}

/**
 * Parses the text as HTML, so entities become characters and any tags are dropped.
 */
fun String.encodeHTML(): String {
    return HtmlCompat.fromHtml(this, 0).toString()
}

/**
 * Indexes directly on RandomAccess lists and otherwise walks one iterator, so linked lists are not
 * re-traversed per element; reified R lets it build Array<R>.
 */
inline fun <T, reified R> List<T>.mapToTypedArray(transform: (T) -> R): Array<R> {
    val array = if (this is RandomAccess) {
        Array(size) { transform(this[it]) }
    } else {
        val iterator = iterator()
        Array(size) { transform(iterator.next()) }
    }
    return array
}

/** A JSON object (e.g. a bridge message) as a map of its values read as strings. */
fun String.toMap(): Map<String, String> =
    Gson().fromJson(this, object : TypeToken<Map<String, String>>() {}.type) ?: emptyMap()

/**
 * Same JVM signature as String.toMap, hence the separate JVM name.
 */
@JvmName("toMapOf")
fun toMap(json: String): Map<String, String> = json.toMap()

/** Removes the tags and keeps the text; entities are left for encodeHTML. */
fun stripHtml(html: String): String = html.replace(Regex("<[^>]*>"), "")

fun String.toInputStream(): InputStream = byteInputStream()

/** Keeps the first letter of each word and blanks the rest, e.g. "take off" gives "t _ _ _   o _ _". */
fun String.createHint(): String = trim().split(Regex("\\s+")).joinToString("   ") { word ->
    word.mapIndexed { i, c -> if (i == 0 || !c.isLetterOrDigit()) c else '_' }.joinToString(" ")
}

/** Each suggestion with the part that follows the typed term in bold. */
fun styleAutocomplete(term: String, words: List<String>): List<SpannableString> = words.map { word ->
    SpannableString(word).apply {
        // Bolds from the end of a matching prefix, or the whole word when it doesn't start with
        // the term; the guard skips an empty span when word equals term.
        val start = if (word.startsWith(term, ignoreCase = true)) term.length else 0
        if (start < word.length) setSpan(StyleSpan(Typeface.BOLD), start, word.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
