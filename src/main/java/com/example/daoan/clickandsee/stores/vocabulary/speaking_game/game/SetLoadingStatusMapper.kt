/*
 * Turns any Unit event into an effect that sets the game status to Loading, the status
 * LoadingStatusFilter checks for.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import io.reactivex.functions.Function

private object SetLoadingStatusMapper : Function<Unit, VocabSpeakingGameFeature.Effect.SetStatus> {

    override fun apply(it: Unit): VocabSpeakingGameFeature.Effect.SetStatus =
        VocabSpeakingGameFeature.Effect.SetStatus(BaseVocabGameStatus.Loading)

}
