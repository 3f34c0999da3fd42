/*
 * Lets a stream event through only while the game status is Loading.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import io.reactivex.functions.Predicate

private class LoadingStatusFilter(
    private val state: VocabSpeakingGameFeature.State
) : Predicate<Unit> {

    /**
     * Checks the state captured at construction, not the input.
     */
    override fun test(it: Unit): Boolean =
        state.status == BaseVocabGameStatus.Loading

}
