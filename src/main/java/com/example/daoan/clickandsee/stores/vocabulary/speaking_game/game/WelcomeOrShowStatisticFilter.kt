/*
 * Lets a stream event through only when the game status is Welcome or ShowStatistic.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import io.reactivex.functions.Predicate

private class WelcomeOrShowStatisticFilter(
    private val state: VocabSpeakingGameFeature.State
) : Predicate<Unit> {

    /**
     * Uses type checks, so any Welcome or ShowStatistic instance matches, whatever it carries.
     */
    override fun test(it: Unit): Boolean =
        state.status is BaseVocabGameStatus.Welcome || state.status is BaseVocabGameStatus.ShowStatistic

}
