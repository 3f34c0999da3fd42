/*
 * Holds the two settings values that are built from the feature State.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings

data class VocabSpeakingGameSettingsViewModel(
    val numberOfVocabs : Int,
    val backgroundSound : Boolean
)
