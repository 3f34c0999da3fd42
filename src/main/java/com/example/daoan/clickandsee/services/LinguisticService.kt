/*
 * Wraps native text routines and turns their output into app DTOs using Moshi and toMap. The
 * routines diff a recognized utterance against its source, lemmatize a phrase in context, pick out
 * the sentence that contains a phrase, and highlight news-search JSON. The two getDictResultInput
 * overloads decide between lemmatizing and plain sentence extraction when building a dictionary
 * query.
 */
package com.example.daoan.clickandsee.services

import android.content.Context
import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.data.dto.DiffText
import com.example.daoan.clickandsee.data.dto.NewsSearchResponse
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString
import com.example.daoan.clickandsee.utils.helpers.SelectionData
import com.example.daoan.clickandsee.utils.helpers.SelectionTextType
import com.example.daoan.clickandsee.utils.toMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class LinguisticService(private val context: Context) {
    private val newsSearchAdapter: JsonAdapter<NewsSearchResponse> = (Moshi.Builder().build()).adapter(NewsSearchResponse::class.java)
    private val adapter = Moshi.Builder().build().adapter(DiffText::class.java)

    /**
     * The native diff returns JSON that is decoded into DiffText. The !! throws if that JSON
     * decodes to null. The caller receives the spannable text paired with its score.
     */
    fun getRecognizeSpannable(origin: String, recognition: String): Pair<CustomSpannableString, Int> {
        val diffText = adapter.fromJson(diffText(origin, recognition))!!

        return Pair(diffText.toSpannableString(context), diffText.score)
    }

    private external fun diffText(origin: String, recognition: String): String

    /**
     * When lemmaPhrase is true, the phrase and sentence come from the lemmatizer's "phrase" and
     * "sentence" keys, with an empty string for either one that is missing. When it is false, the
     * phrase is kept as given and the sentence comes from native extraction.
     */
    fun getDictResultInput(phrase: String, paragraph: String, lemmaPhrase: Boolean, sourceUrl: String? = null, isFullScreen: Boolean = false): DictResultInput {
        val dictResultInput = if (lemmaPhrase) {
            val lemma = lemmatize(phrase, paragraph)
            DictResultInput(isFullScreen, lemma["phrase"] ?: "", lemma["sentence"] ?: "", sourceUrl, lemmaPhrase)

        } else {
            DictResultInput(isFullScreen, phrase, getSentence(phrase, paragraph), sourceUrl, lemmaPhrase)
        }
        return dictResultInput
    }

    /**
     * The native result is turned by toMap into keyed values, and callers read the "phrase" and
     * "sentence" keys.
     */
    fun lemmatize(phrase: String, paragraph: String): Map<String, String> {
        return toMap(lemmatizeNative(phrase, paragraph))
    }

    fun getSentence(phrase: String, paragraph: String): String {
        return sentenceContainPhrase(phrase, paragraph)
    }

    private external fun lemmatizeNative(phrase: String, paragraph: String): String

    private external fun sentenceContainPhrase(phrase: String, paragraph: String): String

    fun getDictResultInput(data: SelectionData): DictResultInput {
        val dictResultInput: DictResultInput

        // SCAN_SELECTION keeps the selected phrase verbatim and sets the flag to false. Every
        // other selection type is lemmatized and sets it to true. In both branches isFullScreen is
        // false.
        if (data.type == SelectionTextType.SCAN_SELECTION) {
            val sentence = getSentence(data.phrase, data.paragraph)

            dictResultInput = DictResultInput(false, data.phrase, sentence, data.sourceUrl, false)
        } else {
            val lemma = lemmatize(data.phrase, data.paragraph)

            // Unlike the phrase-and-paragraph overload, the sentence here is left null when the
            // lemmatizer omits it.
            dictResultInput = DictResultInput(false, lemma["phrase"] ?: data.phrase, lemma["sentence"], data.sourceUrl, true)
        }

        return dictResultInput
    }

    /**
     * The native routine rewrites the JSON for highlighting before Moshi parses it, and the !!
     * throws if parsing yields null.
     */
    fun getNewsSearchResponse(json: String): NewsSearchResponse {
        return newsSearchAdapter.fromJson(highlightContent(json))!!
    }

    private external fun highlightContent(json: String): String
}
