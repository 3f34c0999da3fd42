/*
 * Wraps a BaseVocabGameStatus unchanged in Effect.SetStatus, so a status stream can feed the
 * effect stream one-to-one without altering the value.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Effect
import io.reactivex.functions.Function

internal object ToStatusEffect : Function<BaseVocabGameStatus, Effect.SetStatus> {
	public override fun apply(it: BaseVocabGameStatus): Effect.SetStatus = Effect.SetStatus(it)
}
