/*
 * Maps each Unit emission to SetPlaying(true), so playback is marked as started whatever the
 * input.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Effect.SetPlaying
import io.reactivex.functions.Function

internal object ToPlayingStartedEffect : Function<Unit, SetPlaying> {
	public override fun apply(it: Unit): SetPlaying = SetPlaying(true)
}
