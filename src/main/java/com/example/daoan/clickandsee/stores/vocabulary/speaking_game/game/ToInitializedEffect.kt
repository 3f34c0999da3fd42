/*
 * Turns each Unit emission into the single Effect.Initialized object, so one signal yields exactly
 * one initialized effect.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Effect
import io.reactivex.functions.Function

internal object ToInitializedEffect : Function<Unit, Effect.Initialized> {
	public override fun apply(it: Unit): Effect.Initialized = Effect.Initialized
}
