/*
 * Lets a stream event through only while the game status is InGame.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import io.reactivex.functions.Predicate

private class InGameStatusFilter(
    private val state: VocabSpeakingGameFeature.State
) : Predicate<Unit> {

    /**
     * Ignores its Unit input and reads the state fixed at construction.
     */
    override fun test(it: Unit): Boolean =
        state.status == BaseVocabGameStatus.InGame

}
