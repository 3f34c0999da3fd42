/*
 * Defines the events the writing game settings screen sends; Save carries the four values the user
 * chose.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings

import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameType

sealed class VocabWritingGameSettingsUiEvent {

    data class Save(
        val numberOfVocabs: Int,
        val backgroundSound: Boolean,
        val autoPlay: Boolean,
        val activeGames: List<VocabWritingGameType>
    ) : VocabWritingGameSettingsUiEvent()
}
