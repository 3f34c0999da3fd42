/*
 * Selects vocabulary for one game type and decides which status to show when nothing can be
 * played. The game type fixes the fluency and due-time fields that every query reads. loadNewGame
 * fetches due items under the current store filter. When nothing is found, timeToNextLearn and
 * notFoundOrCompletedAll turn that into a waiting, learnable, completed or not-found status.
 * Answers are compared through isEqual.
 */
package com.example.daoan.clickandsee.stores.vocabulary.common

import com.couchbase.lite.Expression
import com.couchbase.lite.Ordering
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterFeature
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VocabGameDataExecutor(
    private val gameType: VocabStoreGameType
): KoinComponent {
    /**
     * The filter request is read from this feature's state on every call, so each query uses the
     * filter current at that moment.
     */
    private val vocabStoreFilterFeature by inject<VocabStoreFilterFeature>()
    private val vocabRepository by inject<VocabularyRepository>()
    /**
     * These are property names in the fluencyDS source; timeToNextLearn reads the matching
     * Vocabulary field, so both must refer to the same game.
     */
    private val fluencyProperty = when (gameType) {
        VocabStoreGameType.writing -> "writeFluency"
        VocabStoreGameType.listening -> "listenFluency"
        VocabStoreGameType.reading -> "readFluency"
        VocabStoreGameType.speaking -> "speakFluency"
    }
    private val dueTimeProperty = when (gameType) {
        VocabStoreGameType.writing -> "writeDueTime"
        VocabStoreGameType.listening -> "listenDueTime"
        VocabStoreGameType.reading -> "readDueTime"
        VocabStoreGameType.speaking -> "speakDueTime"
    }

    /**
     * "Well-known" and "well known" match, as do "Don’t" and "don't"; surrounding whitespace is
     * not trimmed.
     */
    fun isEqual(
        yourAnswer: String,
        answer: String
    ): Boolean {
        return yourAnswer.normalizeText() == answer.normalizeText()
    }

    // Unifies apostrophes, turns hyphens and bullets into spaces and ignores case
    private fun String.normalizeText() =
        replace("’", "'")
            .replace(Regex("[\\-⁃]"), " ")
            .lowercase()

    /**
     * Checks whether any single item under the filter has fluency up to 9: none gives NotFound,
     * while a match gives CompletedAll.
     */
    private fun notFoundOrCompletedAll(): BaseVocabGameStatus.Welcome {
        val nextLearn = vocabRepository.findAll(
            vocabRepository.filterQuery(
                vocabStoreFilterFeature.state.filterRequest,
                Expression.property(fluencyProperty).from("fluencyDS")
                    .lessThanOrEqualTo(Expression.intValue(9))
            ),
            limit = 1
        )
        return if (nextLearn.isEmpty())
            BaseVocabGameStatus.Welcome(WelcomeVocabStoreGameType.NotFound)
        else
            BaseVocabGameStatus.Welcome(WelcomeVocabStoreGameType.CompletedAll)
    }

    /**
     * Takes the item with fluency other than 9 and the earliest due time, and returns a status of
     * the same kind as nextStatus.
     */
    fun timeToNextLearn(nextStatus: BaseVocabGameStatus): BaseVocabGameStatus {
        val timeNextLearnList = vocabRepository.findAll(
            vocabRepository.filterQuery(
                vocabStoreFilterFeature.state.filterRequest,
                Expression.property(fluencyProperty).from("fluencyDS")
                    .isNot(Expression.intValue(9))
            ),
            sorts = arrayOf<Ordering>(
                Ordering.expression(Expression.property(dueTimeProperty).from("fluencyDS")).ascending()
            ),
            limit = 1
        )

        val nextVocabulary = timeNextLearnList.firstOrNull()
        val timeNextLearn = when (gameType) {
            VocabStoreGameType.writing -> nextVocabulary?.writeDueTime
            VocabStoreGameType.listening -> nextVocabulary?.listenDueTime
            VocabStoreGameType.reading -> nextVocabulary?.readDueTime
            VocabStoreGameType.speaking -> nextVocabulary?.speakDueTime
        }

        return if (timeNextLearn != null) {
            // A future due time gives WaitToLearn with that date; a due time now or earlier means
            // an item can be learned.
            if (timeNextLearn.after(Date()))
                if (nextStatus is BaseVocabGameStatus.Welcome)
                    BaseVocabGameStatus.Welcome(WelcomeVocabStoreGameType.WaitToLearn(timeNextLearn))
                else
                    BaseVocabGameStatus.ShowStatistic(StatisticVocabStoreGameType.WaitToLearn(timeNextLearn))
            else {
                if (nextStatus is BaseVocabGameStatus.Welcome)
                    BaseVocabGameStatus.Welcome(WelcomeVocabStoreGameType.Learnable)
                else
                    BaseVocabGameStatus.ShowStatistic(StatisticVocabStoreGameType.Learnable)
            }
        } else {
            // With no item or no due time, the statistic view reports CompletedAll directly, while
            // any other status asks notFoundOrCompletedAll.
            if (nextStatus is BaseVocabGameStatus.ShowStatistic) {
                BaseVocabGameStatus.ShowStatistic(StatisticVocabStoreGameType.CompletedAll)
            } else {
                notFoundOrCompletedAll()
            }
        }
    }

    fun loadNewGame(
        limit: Int
    ): Pair<BaseVocabGameStatus.Welcome?, List<Vocabulary>> {
        // Due items are those whose due time is not after now and whose fluency is other than 9,
        // capped at limit.
        val baseQuery = vocabRepository.filterQuery(
            vocabStoreFilterFeature.state.filterRequest,
            Expression.property(dueTimeProperty).from("fluencyDS")
                .lessThanOrEqualTo(Expression.date(Date()))
                .and(
                    Expression.property(fluencyProperty).from("fluencyDS")
                        .isNot(Expression.intValue(9))
                )
        )
        // The sort keys are shuffled so each new game picks vocabulary in a different order
        val newList = vocabRepository.findAll(
            baseQuery,
            sorts = listOf<Ordering>(
                Ordering.expression(Expression.property(dueTimeProperty).from("fluencyDS")).descending(),
                Ordering.expression(Expression.property("phrase").from("vocabDataDS")),
                Ordering.expression(Expression.property("updateId").from("fluencyDS"))
            ).shuffled().toTypedArray(),
            limit = limit
        )
        // An empty batch comes with a Welcome status saying why; a non-empty batch has no status,
        // so the game can start.
        return if (newList.isEmpty()) {
            notFoundOrCompletedAll() to newList
        } else {
            null to newList
        }
    }
}
