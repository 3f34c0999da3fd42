package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Effect
import io.reactivex.functions.Function
import java.security.InvalidParameterException

// InvalidParameterException means the speech could not be recognized; any other error is treated as no connection.
internal object ToRecognitionErrorEffect : Function<Throwable, Effect> {
	/**
	 * Subclasses of InvalidParameterException also count as unrecognized. Both branches set the
	 * status to None, so an error never marks an answer correct.
	 */
	public override fun apply(it: Throwable): Effect = if (it is InvalidParameterException) {
		Effect.SetRecognizedText(BaseVocabInGameStatus.None, RecognitionState.UnableRecognize)
	} else {
		Effect.SetRecognizedText(BaseVocabInGameStatus.None, RecognitionState.NoInternet)
	}
}
