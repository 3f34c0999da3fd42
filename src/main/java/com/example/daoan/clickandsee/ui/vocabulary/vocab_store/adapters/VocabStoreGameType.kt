/*
 * Identifies which of the four store games a tile launches.
 */
package com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters

enum class VocabStoreGameType{
    writing,
    listening,
    reading,
    speaking
}
