/*
 * Immutable snapshot of what the speaking-game screen renders: the current word, game progress,
 * recording and playback flags, and the background-sound setting.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus

/**
 * vocabulary is null whenever showedIndex lies outside vocabularies.
 */
data class VocabSpeakingGameViewModel(
        val vocabulary: Vocabulary?,
        val showedIndex: Int,
        val vocabularies: List<Vocabulary>,
        val status: BaseVocabGameStatus,
        val isRecording: Boolean,
        val inGameStatus: BaseVocabInGameStatus,
        val recognizedState: RecognitionState,
        val isPlaying: Boolean,
        val backgroundSound: Boolean
)
