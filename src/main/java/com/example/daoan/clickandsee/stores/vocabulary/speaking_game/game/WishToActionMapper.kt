/*
 * Maps each Wish to the Action of the same name, one-to-one, so the wishes a UI sends become
 * actions for the feature.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Action
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Wish

internal object WishToActionMapper : Function1<Wish, Action> {
	/**
	 * The when is an expression with no else branch, so a new Wish subtype will not compile until
	 * a branch is added here.
	 */
	public override operator fun invoke(it: Wish): Action = when(it) {
		is Wish.Initialize -> {
			Action.Initialize
		}
		is Wish.StartGame -> {
			Action.StartGame
		}
		is Wish.StartRecord -> {
			Action.StartRecord
		}
		is Wish.StopRecord -> {
			Action.StopRecord
		}
		is Wish.Ignore -> {
			Action.Ignore
		}
		is Wish.Continue -> {
			Action.Continue
		}
		// PlayAudio and StopPlay are matched by equality instead of an is check, which works
		// because each is a single object.
		Wish.PlayAudio -> {
			Action.PlayAudio
		}
		Wish.StopPlay -> {
			Action.StopPlay
		}
	}
}
