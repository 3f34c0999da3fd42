/*
 * Runs a flash-card vocabulary game as an MVICore feature. Wishes map to actions, ActorImpl turns
 * each action into effects using Rx schedulers, ReducerImpl folds those effects into State, and
 * PostProcessorImpl chains follow-up actions from the reduced state. A round goes Initialize, then
 * StartGame to load cards, then ShowAnswer to stamp the reveal time, then Remember or Forget to
 * grade the card and advance through NextQuiz. NextQuiz reschedules and persists the graded card,
 * and after the last card it leads to a statistics status. Data work runs on the io scheduler, and
 * every effect is delivered on the main thread.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game

import android.os.Parcelable
import android.text.format.DateUtils
import com.badoo.mvicore.element.Actor
import com.badoo.mvicore.element.PostProcessor
import com.badoo.mvicore.element.Reducer
import com.badoo.mvicore.feature.BaseFeature
import com.example.daoan.clickandsee.data.model.SpacedRepetition
import com.example.daoan.clickandsee.data.model.VocabRecognizedSpeed
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.VocabGameDataExecutor
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.android.parcel.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameFeature.Wish
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameFeature.Action
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameFeature.Effect
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameFeature.State

/**
 * Both grading wishes map to the same BeforeNextQuiz action, which carries the wish itself, so the
 * actor is what tells Remember from Forget. No news type is used.
 */
class FlashCardsGameFeature : BaseFeature<Wish, Action, Effect, State, Nothing>(
    initialState = State(),
    wishToAction = {
        when (it) {
            Wish.Initialize -> Action.Initialize
            Wish.StartGame -> Action.LoadFlashCards
            Wish.ShowAnswer -> Action.ShowAnswer
            is Wish.Remember -> Action.BeforeNextQuiz(it)
            is Wish.Forget -> Action.BeforeNextQuiz(it)
        }
    },
    actor = ActorImpl(),
    reducer = ReducerImpl(),
    postProcessor = PostProcessorImpl()
) {

    // All wishes are objects, so the actor can compare a received wish with == against
    // Wish.Forget.
    sealed class Wish {
        object Initialize : Wish()
        object StartGame : Wish()
        object ShowAnswer : Wish()
        object Remember : Wish()
        object Forget : Wish()
    }

    // showedIndex stays -1 until SetQuizzes sets it to 0. The reducer stamps the two Date fields
    // when a card appears and when its answer is revealed, and their difference decides the speed
    // grade. @Parcelize generates the Parcelable code from these constructor properties.
    @Parcelize
    data class State(
        val vocabularies: List<Vocabulary> = emptyList(),
        val showedIndex: Int = -1,
        val showedAnswer: Boolean = false,
        val phraseInFrontCard: Boolean = true,
        val status: BaseVocabGameStatus = BaseVocabGameStatus.Uninitialized,
        val showedCardTime: Date = Date(),
        val showedAnswerTime: Date = Date(),
        val speed: VocabRecognizedSpeed = VocabRecognizedSpeed.forget
    ) : Parcelable

    // TimeToNextLearn and NextQuiz have no matching wish; only PostProcessorImpl produces them.
    sealed class Action {
        object Initialize : Action()
        object LoadFlashCards : Action()
        data class TimeToNextLearn(val status: BaseVocabGameStatus) : Action()
        object ShowAnswer : Action()
        data class BeforeNextQuiz(val wish: Wish) : Action()
        object NextQuiz : Action()
    }

    sealed class Effect {
        object Initialized : Effect()
        object ShowAnswer : Effect()
        data class SetQuizzes(val vocabularies: List<Vocabulary>) : Effect()
        data class SetStatus(val status: BaseVocabGameStatus) : Effect()
        /**
         * Stores the graded speed in State before NextQuiz runs, because the NextQuiz branch of
         * the actor reads state.speed rather than the action.
         */
        data class BeforeNextQuiz(val speed: VocabRecognizedSpeed) : Effect()
        data class SetNextQuiz(
            val vocabularies: List<Vocabulary>,
            val status: BaseVocabGameStatus
        ) : Effect()
    }

    class PostProcessorImpl : PostProcessor<Action, Effect, State> {
        /**
         * MVICore calls this after each effect has been reduced and passes the new state. A
         * non-null result is dispatched to the actor as the next action.
         */
        override fun invoke(action: Action, effect: Effect, state: State): Action? {
            return when (action) {
                // Initialize chains to a Welcome status check, which the actor resolves through
                // VocabGameDataExecutor.timeToNextLearn.
                Action.Initialize
                -> Action.TimeToNextLearn(BaseVocabGameStatus.Welcome())
                is Action.BeforeNextQuiz
                -> Action.NextQuiz
                // After SetNextQuiz, only the last card leaves status Loading, so this is where
                // the round ends. With 10 cards, grading index 9 gives Loading and requests
                // ShowStatistic, while earlier indexes give InGame and return null.
                Action.NextQuiz
                -> if (state.status is BaseVocabGameStatus.Loading) {
                    Action.TimeToNextLearn(BaseVocabGameStatus.ShowStatistic())
                } else {
                    null
                }
                else
                -> null
            }
        }
    }

    // SetNextQuiz advances showedIndex by one even on the last card, so after the final grade
    // showedIndex equals the list size.
    class ReducerImpl : Reducer<State, Effect> {
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                // This Loading status is later replaced by the SetStatus result of the Welcome
                // check that the post-processor chains.
                Effect.Initialized
                -> state.copy(status = BaseVocabGameStatus.Loading)
                // The actor drops ShowAnswer actions while showedAnswer is true, so
                // showedAnswerTime keeps the first reveal of each card.
                Effect.ShowAnswer
                -> state.copy(showedAnswer = true, showedAnswerTime = Date())
                is Effect.SetQuizzes
                -> state.copy(
                    vocabularies = effect.vocabularies,
                    showedIndex = 0,
                    showedAnswer = false,
                    status = BaseVocabGameStatus.InGame,
                    showedCardTime = Date()
                )
                is Effect.BeforeNextQuiz
                -> state.copy(status = BaseVocabGameStatus.Loading, speed = effect.speed)
                is Effect.SetStatus
                -> state.copy(status = effect.status)
                is Effect.SetNextQuiz
                -> state.copy(
                    vocabularies = effect.vocabularies,
                    showedIndex = state.showedIndex + 1,
                    showedAnswer = false,
                    status = effect.status,
                    showedCardTime = Date()
                )
            }
        }
    }

    // Each branch starts from Observable.just(Unit) so its work can be moved onto a scheduler with
    // observeOn. The state argument is the state at dispatch time, so NextQuiz already sees the
    // speed reduced from BeforeNextQuiz.
    class ActorImpl : Actor<State, Action, Effect>, KoinComponent {
        /**
         * Built for the reading game type, it supplies both the status checks and new card sets.
         */
        private val vocabGameDataExecutor = VocabGameDataExecutor(VocabStoreGameType.reading)

        /**
         * Koin resolves these lazily on first access. The settings state is read on every
         * LoadFlashCards, so a changed card count applies to the next game.
         */
        private val settingsFeature: FlashCardsGameSettingsFeature by inject()
        private val vocabRepository: VocabularyRepository by inject()

        override fun invoke(state: State, action: Action): Observable<out Effect> {
            return when (action) {
                is Action.Initialize
                -> Observable.just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.Initialized }
                is Action.TimeToNextLearn
                -> Observable.just(Unit)
                    .observeOn(Schedulers.io())
                    .map { vocabGameDataExecutor.timeToNextLearn(action.status) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetStatus(it) }
                is Action.LoadFlashCards
                -> Observable.just(Unit)
                    .observeOn(Schedulers.io())
                    .map { vocabGameDataExecutor.loadNewGame(settingsFeature.state.numberOfFlashCards) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // loadNewGame returns a pair. A non-null first status wins and is set
                        // instead of starting the game; otherwise the second list becomes the
                        // quizzes.
                        if (it.first != null) {
                            Effect.SetStatus(it.first!!)
                        } else {
                            Effect.SetQuizzes(it.second)
                        }
                    }
                is Action.ShowAnswer
                -> Observable.just(Unit)
                    .filter { !state.showedAnswer }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.ShowAnswer }
                is Action.BeforeNextQuiz
                -> Observable.just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // Forget skips timing entirely and grades the card as forgotten.
                        if (action.wish == Wish.Forget) {
                            Effect.BeforeNextQuiz(VocabRecognizedSpeed.forget)
                        } else {
                            // Measured from when the card appeared to when its answer was
                            // revealed, not to when the grading wish arrived.
                            val recognizedDuration =
                                state.showedAnswerTime.time - state.showedCardTime.time

                            // The thresholds are strict. 4999 ms is lesserFiveSecond, exactly 5000
                            // ms falls to fiveToFifteenSecond, and 15000 ms or more is
                            // greaterFifteenSecond.
                            when {
                                recognizedDuration < 5 * DateUtils.SECOND_IN_MILLIS -> Effect.BeforeNextQuiz(
                                    VocabRecognizedSpeed.lesserFiveSecond
                                )
                                recognizedDuration < 15 * DateUtils.SECOND_IN_MILLIS -> Effect.BeforeNextQuiz(
                                    VocabRecognizedSpeed.fiveToFifteenSecond
                                )
                                else -> Effect.BeforeNextQuiz(VocabRecognizedSpeed.greaterFifteenSecond)
                            }
                        }
                    }
                is Action.NextQuiz
                -> Observable.just(Unit)
                    .observeOn(Schedulers.io())
                    .map {
                        // showedIndex still points at the card just graded, because SetNextQuiz
                        // has not been reduced yet.
                        var vocabulary =
                            state.vocabularies[state.showedIndex]

                        // Forgotten cards come back soon; recognized ones move to the next interval
                        if (state.speed == VocabRecognizedSpeed.forget &&
                            vocabulary.readFluency.ordinal < 3
                        ) {
                            // A forgotten card whose fluency ordinal is 0, 1 or 2 goes to
                            // oneMinute, and one at ordinal 3 or above goes to tenMinutes. Each
                            // also gets a new due time computed from that level.
                            vocabulary = vocabulary.copy(
                                readFluency = SpacedRepetition.oneMinute,
                                readDueTime = Vocabulary.getDueTimeFrom(SpacedRepetition.oneMinute)
                            )
                        } else if (state.speed == VocabRecognizedSpeed.forget) {
                            vocabulary = vocabulary.copy(
                                readFluency = SpacedRepetition.tenMinutes,
                                readDueTime = Vocabulary.getDueTimeFrom(SpacedRepetition.tenMinutes)
                            )
                        } else {
                            // Any speed other than forget promotes the card by one level, so
                            // ordinal 2 becomes ordinal 3. When valueOf returns null for the next
                            // ordinal, the card keeps its fluency and due time but is still
                            // written.
                            val newSpaceRepetition =
                                SpacedRepetition.valueOf(vocabulary.readFluency.ordinal + 1)

                            if (newSpaceRepetition != null) {
                                vocabulary = vocabulary.copy(
                                    readFluency = newSpaceRepetition,
                                    readDueTime = Vocabulary.getDueTimeFrom(newSpaceRepetition)
                                )
                            }
                        }

                        // This is a blocking write on the io scheduler, and the next map discards
                        // its return value. If it throws, the recognizedSpeed step is skipped and
                        // onErrorReturn takes over.
                        vocabRepository.updateVocabFluency(vocabulary)
                    }
                    .map {
                        // Builds a new list and tags only the graded card with the speed. The
                        // rescheduled fluency above is only persisted; this list keeps the card's
                        // previous fluency and due time.
                        state.vocabularies.mapIndexed { index, vocabulary ->
                            if (index == state.showedIndex) {
                                vocabulary.copy(
                                    recognizedSpeed = state.speed,
                                )
                            } else {
                                vocabulary
                            }
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // If any step of the chain fails, the game still advances using the
                        // untouched list, so a failed write does not stop the round.
                        nextQuizResult(state, it)
                    }
                    .onErrorReturn { nextQuizResult(state, state.vocabularies) }
            }
        }

        /**
         * Chooses the status by whether another card follows. With 10 cards, showedIndex 8 gives
         * InGame (8 < 9) and showedIndex 9 gives Loading. Taking the size from state.vocabularies
         * matches the passed list, because mapIndexed keeps the same length.
         */
        private fun nextQuizResult(
            state: State,
            vocabularies: List<Vocabulary>
        ): Effect.SetNextQuiz {
            return Effect.SetNextQuiz(
                vocabularies,
                if (state.showedIndex < state.vocabularies.size - 1) {
                    BaseVocabGameStatus.InGame
                } else {
                    BaseVocabGameStatus.Loading
                }
            )
        }
    }
}
