/*
 * Picks one of two effects from a pair: a Welcome status, when present, becomes SetStatus;
 * otherwise the list becomes SetQuizzes.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import io.reactivex.functions.Function

private object WelcomeStatusOrQuizzesMapper :
    Function<Pair<BaseVocabGameStatus.Welcome?, List<Vocabulary>>, VocabSpeakingGameFeature.Effect> {

    /**
     * A non-null Welcome wins and the list is dropped; unlike InGameStatusEffectMapper, an empty
     * list is passed on as is.
     */
    override fun apply(it: Pair<BaseVocabGameStatus.Welcome?, List<Vocabulary>>): VocabSpeakingGameFeature.Effect =
        if (it.first != null) {
            VocabSpeakingGameFeature.Effect.SetStatus(it.first!!)
        } else {
            VocabSpeakingGameFeature.Effect.SetQuizzes(it.second)
        }

}
