/*
 * Wraps an updated vocabulary list and the given in-game status into one SetInGameStatus effect.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import io.reactivex.functions.Function

private class InGameStatusEffectMapper(
    private val inGameStatus: BaseVocabInGameStatus
) : Function<List<Vocabulary>, VocabSpeakingGameFeature.Effect> {

    /**
     * An empty list, which InGameVocabulariesMapper returns when the word already has a status, is
     * sent as null.
     */
    override fun apply(it: List<Vocabulary>): VocabSpeakingGameFeature.Effect =
        VocabSpeakingGameFeature.Effect.SetInGameStatus(inGameStatus, it.ifEmpty { null })

}
