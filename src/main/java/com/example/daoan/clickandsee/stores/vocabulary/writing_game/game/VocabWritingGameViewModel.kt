/*
 * Carries everything the writing game screen draws: the shown word, the full list, game and
 * in-game status, the variant and the background sound flag.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.game

import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus

data class VocabWritingGameViewModel(
    val vocabulary: Vocabulary?,
    val vocabularies: List<Vocabulary>,
    val status: BaseVocabGameStatus,
    val showedIndex: Int = -1,
    val inGameStatus: BaseVocabInGameStatus,
    val gameType: VocabWritingGameType,
    val backgroundSound: Boolean,
)
