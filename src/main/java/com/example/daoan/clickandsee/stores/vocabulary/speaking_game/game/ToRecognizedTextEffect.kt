/*
 * Converts a recognition result triple of correctness flag, recognized text and a number into a
 * SetRecognizedText effect for the game state.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Effect
import io.reactivex.functions.Function

internal object ToRecognizedTextEffect : Function<Triple<Boolean, CustomSpannableString, Int>, Effect> {
	/**
	 * The flag only chooses the status, and the other two values pass through unchanged: (true, s,
	 * 2) gives SetRecognizedText(CorrectAnswer, RecognizedText(s, 2)), while (false, s, 2) gives
	 * None instead.
	 */
	public override fun apply(it: Triple<Boolean, CustomSpannableString, Int>): Effect =
			Effect.SetRecognizedText(if (it.first) BaseVocabInGameStatus.CorrectAnswer else BaseVocabInGameStatus.None,
					RecognitionState.RecognizedText(it.second, it.third))
}
