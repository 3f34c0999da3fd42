/*
 * Marks the shown vocabulary with the given in-game status unless it already has one, in which
 * case it returns an empty list.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import io.reactivex.functions.Function

private class InGameVocabulariesMapper(
    private val state: VocabSpeakingGameFeature.State,
    private val inGameStatus: BaseVocabInGameStatus
) : Function<Unit, List<Vocabulary>> {

    /**
     * showedIndex must be a valid index into vocabularies, otherwise this lookup throws.
     */
    override fun apply(it: Unit): List<Vocabulary> =
        if (state.vocabularies[state.showedIndex].speakingInGameStatus != null) {
            emptyList()
        } else {
            // Example: [a, b, c] with showedIndex 1 and b unmarked gives [a, b with the status,
            // c].
            state.vocabularies.mapIndexed { index, vocabulary ->
                if (index == state.showedIndex && vocabulary.speakingInGameStatus == null) {
                    vocabulary.copy(speakingInGameStatus = inGameStatus)
                } else {
                    vocabulary
                }
            }
        }

}
