/*
 * Immutable snapshot that the screen renders, joining game progress (status, cards, index, answer
 * visibility) with the three game settings flags.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game

import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus

data class FlashCardsGameViewModel(
    val status: BaseVocabGameStatus,

    val vocabulary: Vocabulary?,
    val showedIndex: Int,
    val showedAnswer: Boolean,
    val phraseInFrontCard: Boolean,
    val vocabularies: List<Vocabulary>,

    val showPhraseFirst: Boolean,
    val autoPlay: Boolean,
    val backgroundSound: Boolean
)
