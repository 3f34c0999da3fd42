/*
 * Offers a fixed list of English word classes. The base adapter filters it by the typed text, so
 * "ver" matches "verb", "adverb" and "phrasal verb".
 */
package com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.adapters

import android.content.Context

/**
 * Suggests the usual word classes for the "Loại từ" field.
 */
class PhraseTypeAutoCompleteAdapter(context: Context, resource: Int) :
    FilterableAutoCompleteAdapter(context, resource) {

    override fun source(): List<String> = PHRASE_TYPES

    companion object {
        val PHRASE_TYPES = listOf(
            "noun", "verb", "adjective", "adverb", "pronoun", "preposition", "conjunction",
            "determiner", "interjection", "phrasal verb", "idiom", "phrase"
        )
    }
}
