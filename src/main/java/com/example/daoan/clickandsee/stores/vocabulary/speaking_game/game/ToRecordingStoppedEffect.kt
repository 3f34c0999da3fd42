/*
 * Maps each Int emission to SetRecording(false); the Int value is ignored, so any number marks
 * recording stopped.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Effect.SetRecording
import io.reactivex.functions.Function

internal object ToRecordingStoppedEffect : Function<Int, SetRecording> {
	public override fun apply(it: Int): SetRecording = SetRecording(false)
}
