/*
 * Lets a Unit signal through only when the state given at construction shows neither recording nor
 * playing; the Unit itself is ignored.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.State
import io.reactivex.functions.Predicate

internal class IdlePredicate(private val state: State) : Predicate<Unit> {
	public override fun test(it: Unit): Boolean = !state.isRecording && !state.isPlaying
}
