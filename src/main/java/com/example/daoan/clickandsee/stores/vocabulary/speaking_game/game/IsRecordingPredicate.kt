/*
 * Lets a Unit signal through only when the state captured at construction says recording is
 * active; the Unit value itself is ignored.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.State
import io.reactivex.functions.Predicate

internal class IsRecordingPredicate(private val state: State) : Predicate<Unit> {
	public override fun test(it: Unit): Boolean = state.isRecording
}
