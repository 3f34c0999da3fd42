/*
 * Holds the listening game's screen state: the word list, the shown index with its resolved word,
 * the game and in-game status, and the background sound flag.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.game

import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus

data class VocabListeningGameViewModel(
    val vocabulary: Vocabulary?,
    val showedIndex: Int,
    val vocabularies: List<Vocabulary>,
    val status: BaseVocabGameStatus,
    val inGameStatus: BaseVocabInGameStatus,
    val backgroundSound: Boolean,
)
