/*
 * Turns a Unit signal into a SetPlaying effect that carries the playing flag of the action held
 * since construction, not anything from the signal.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Action
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Action.ListenAudioPlayEvent
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Effect.SetPlaying
import io.reactivex.functions.Function

internal class ToListenPlayingEffect(private val action: Action) : Function<Unit, SetPlaying> {
	/**
	 * The stored action must be a ListenAudioPlayEvent; any other Action makes this cast throw a
	 * ClassCastException.
	 */
	public override fun apply(it: Unit): SetPlaying = SetPlaying((action as ListenAudioPlayEvent)
	    .isPlaying)
}
