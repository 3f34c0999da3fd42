/*
 * Maps each Unit emission to SetRecording(true), so recording is marked as started whatever the
 * input.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Effect.SetRecording
import io.reactivex.functions.Function

internal object ToRecordingStartedEffect : Function<Unit, SetRecording> {
	public override fun apply(it: Unit): SetRecording = SetRecording(true)
}
