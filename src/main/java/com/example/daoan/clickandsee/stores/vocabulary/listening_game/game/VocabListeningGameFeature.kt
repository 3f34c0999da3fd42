/*
 * Runs a listening vocabulary quiz as an MVICore feature. Wishes become actions, the actor turns
 * each action into effects on background and main-thread schedulers, the reducer folds those
 * effects into State, and the post-processor chains follow-up actions. A game goes Initialize,
 * TimeToNextLearn, StartGame, LoadNewGame. For each word, an answer or typed text sets a verdict,
 * BeforeNextQuiz may speak the phrase, and NextQuiz saves spaced-repetition progress and advances
 * showedIndex. After the last word the status becomes Loading, which the post-processor turns into
 * a statistics screen.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.game

import android.os.Parcelable

import com.badoo.mvicore.element.Actor
import com.badoo.mvicore.element.PostProcessor
import com.badoo.mvicore.element.Reducer
import com.badoo.mvicore.feature.BaseFeature
import com.example.daoan.clickandsee.data.model.SpacedRepetition
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.services.TextToSpeechEvent
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.services.TextToSpeechServiceImpl
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.VocabGameDataExecutor
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlinx.android.parcel.Parcelize

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Ignore has no action of its own and maps to BeforeNextQuiz, so it moves on without setting a
 * verdict; a word left with no verdict gets no fluency update.
 */
class VocabListeningGameFeature :
    BaseFeature<VocabListeningGameFeature.Wish, VocabListeningGameFeature.Action, VocabListeningGameFeature.Effect, VocabListeningGameFeature.State, Nothing>(
        initialState = State(),
        wishToAction = { wish ->
            when (wish) {
                is Wish.Initialize -> Action.Initialize
                is Wish.StartGame -> Action.StartGame
                is Wish.SubmitAnswer -> Action.CheckAnswer(wish.answer)
                is Wish.DoNotKnow -> Action.DoNotKnow
                is Wish.Ignore -> Action.BeforeNextQuiz
                is Wish.TextChange -> Action.TextChange(wish.text)
            }
        },
        actor = ActorImpl(),
        reducer = ReducerImpl(),
        postProcessor = PostProcessorImpl()
    ) {
    /**
     * Wishes
     */
    sealed class Wish {
        object Initialize : Wish()
        object StartGame : Wish()
        /**
         * SubmitAnswer is checked even after a verdict exists, unlike TextChange, which only acts
         * while inGameStatus is None.
         */
        data class SubmitAnswer(val answer: String) : Wish()
        data class TextChange(val text: String) : Wish()
        object DoNotKnow : Wish()
        object Ignore : Wish()
    }

    /**
     * Actions
     */
    sealed class Action {
        object StartGame : Action()
        object Initialize : Action()
        /**
         * status is the screen the executor starts from: Welcome after Initialize, ShowStatistic
         * after the last word.
         */
        data class TimeToNextLearn(val status: BaseVocabGameStatus) : Action()
        /**
         * Acts only while status is Loading, so it must follow the SetStatus(Loading) emitted for
         * StartGame.
         */
        object LoadNewGame : Action()
        data class CheckAnswer(val answer: String) : Action()
        data class TextChange(val text: String) : Action()
        object DoNotKnow : Action()
        /**
         * Sets status to Loading, which blocks further verdicts until NextQuiz restores InGame.
         */
        object BeforeNextQuiz : Action()
        object NextQuiz : Action()
    }

    /**
     * Effects
     */
    sealed class Effect {
        object Initialized : Effect()
        data class SetStatus(val status: BaseVocabGameStatus) : Effect()
        data class SetQuizzes(val vocabularies: List<Vocabulary>) : Effect()
        /**
         * showedIndex may equal vocabularies.size after the last word, with status Loading.
         */
        data class NextQuiz(val status: BaseVocabGameStatus, val showedIndex: Int) : Effect()
        /**
         * vocabularies is null when the current word already had a verdict; the reducer then keeps
         * the existing list and only changes inGameStatus.
         */
        data class SetInGameStatus(
            val status: BaseVocabInGameStatus,
            val vocabularies: List<Vocabulary>?
        ) : Effect()
    }

    /**
     * State
     */
    @Parcelize
    data class State(
        val vocabularies: List<Vocabulary> = emptyList(),
        val status: BaseVocabGameStatus = BaseVocabGameStatus.Uninitialized,
        val showedIndex: Int = -1,
        val inGameStatus: BaseVocabInGameStatus = BaseVocabInGameStatus.None,
    ) : Parcelable {
        /**
         * Requires showedIndex to be a valid index; at the default -1, or one past the end after
         * the last word, this throws IndexOutOfBoundsException.
         */
        fun getCurrentPhrase() = vocabularies[showedIndex].phrase
    }

    class ActorImpl : Actor<State, Action, Effect>, KoinComponent {
        private val vocabGameDataExecutor = VocabGameDataExecutor(VocabStoreGameType.listening)
        private val vocabRepository: VocabularyRepository by inject()

        /**
         * Each answer-related action emits here before building its own stream, so takeUntil ends
         * only the streams of earlier actions, never the new one.
         */
        private val interruptSignal = PublishSubject.create<Unit>()
        private val settingsFeature by inject<VocabListeningGameSettingsFeature>()
        private val textToSpeechService by inject<TextToSpeechService>()
        private val nextQuizSignal = PublishSubject.create<Unit>()

        init {
            // Only FINISH progress events are forwarded. A PublishSubject does not replay, so a
            // FINISH reaches only a BeforeNextQuiz stream that is already waiting on it.
            textToSpeechService.setTextToSpeechCallback(object :
                TextToSpeechServiceImpl.Companion.TextToSpeechCallback {
                override fun onResolved(statusCode: Int, code: String, message: String?) {
                }

                override fun onUtteranceProgress(event: TextToSpeechEvent, utteranceId: String) {
                    if (event == TextToSpeechEvent.FINISH)
                        nextQuizSignal.onNext(Unit)
                }

            })
        }

        /**
         * Persists the spaced-repetition step for the word at showedIndex, based on its recorded
         * verdict; a word with a null verdict is skipped. State is not changed here; only the
         * repository receives the copy.
         */
        private fun updateListeningFluency(state: State) {
            var vocabulary = state.vocabularies[state.showedIndex]
            vocabulary.listeningInGameStatus?.let {
                // A miss, or None, resets to oneMinute only while listenFluency is below ordinal 3.
                // With listenFluency at 3 or more, such a status reaches the final branch and
                // becomes tenMinutes.
                if ((it is BaseVocabInGameStatus.IncorrectAnswer || it is BaseVocabInGameStatus.DoNotKnow || it is BaseVocabInGameStatus.None)
                    && vocabulary.listenFluency.ordinal < 3
                ) {
                    vocabulary = vocabulary.copy(
                        listenFluency = SpacedRepetition.oneMinute,
                        listenDueTime = Vocabulary.getDueTimeFrom(SpacedRepetition.oneMinute)
                    )
                } else if (it is BaseVocabInGameStatus.CorrectAnswer) {
                    // Moves up one level, for example from ordinal 2 to ordinal 3. When valueOf
                    // returns null, the word is saved with its fluency unchanged.
                    SpacedRepetition.valueOf(vocabulary.listenFluency.ordinal + 1)?.let { repetition ->
                        vocabulary = vocabulary.copy(
                            listenFluency = repetition,
                            listenDueTime = Vocabulary.getDueTimeFrom(repetition)
                        )
                    }
                } else {
                    vocabulary = vocabulary.copy(
                        listenFluency = SpacedRepetition.tenMinutes,
                        listenDueTime = Vocabulary.getDueTimeFrom(SpacedRepetition.tenMinutes)
                    )
                }
                vocabRepository.updateVocabFluency(vocabulary)
            }
        }

        override fun invoke(state: State, action: Action): Observable<out Effect> {
            // Each branch returns a stream that emits at most one Effect. Background work runs on
            // the io or computation scheduler, and the Effect is delivered on the main thread.
            return when (action) {
                is Action.Initialize -> Observable.just(Unit)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.Initialized }

                is Action.TimeToNextLearn -> Observable.just(Unit)
                    .observeOn(Schedulers.io())
                    .map { vocabGameDataExecutor.timeToNextLearn(action.status) }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetStatus(it) }

                is Action.StartGame -> Observable.just(Unit)
                    .filter { state.status is BaseVocabGameStatus.Welcome || state.status is BaseVocabGameStatus.ShowStatistic }
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetStatus(BaseVocabGameStatus.Loading) }

                is Action.LoadNewGame -> Observable.just(Unit)
                    .filter { state.status == BaseVocabGameStatus.Loading }
                    .observeOn(Schedulers.io())
                    .map { vocabGameDataExecutor.loadNewGame(settingsFeature.state.numberOfVocabs) }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // loadNewGame returns a pair. A non-null first is a status to show instead
                        // of a game; otherwise second holds the words, which SetQuizzes installs
                        // with showedIndex 0.
                        if (it.first != null)
                            Effect.SetStatus(it.first!!)
                        else
                            Effect.SetQuizzes(it.second)
                    }

                is Action.TextChange -> {
                    // Each keystroke cancels the pending check of the previous one. An effect is
                    // produced only when the text equals the current phrase and no verdict is
                    // showing.
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .filter { state.inGameStatus == BaseVocabInGameStatus.None }
                        .observeOn(Schedulers.computation())
                        .map { vocabGameDataExecutor.isEqual(action.text, state.getCurrentPhrase()) }
                        .filter { it }
                        .flatMap { setInGameStatus(BaseVocabInGameStatus.CorrectAnswer, state) }
                        .takeUntil(interruptSignal)
                }

                is Action.CheckAnswer -> {
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .observeOn(Schedulers.computation())
                        .map {
                            // Any answer that isEqual rejects is recorded as IncorrectAnswer
                            // carrying the typed text.
                            if (vocabGameDataExecutor.isEqual(action.answer, state.getCurrentPhrase()))
                                BaseVocabInGameStatus.CorrectAnswer
                            else
                                BaseVocabInGameStatus.IncorrectAnswer(action.answer)
                        }
                        .flatMap { setInGameStatus(it, state) }
                        .takeUntil(interruptSignal)
                }

                is Action.DoNotKnow -> {
                    // Records DoNotKnow without comparing anything. No follow-up is chained, so
                    // the word stays shown until Ignore or a correct SubmitAnswer.
                    interruptSignal.onNext(Unit)
                    setInGameStatus(BaseVocabInGameStatus.DoNotKnow, state)
                        .takeUntil(interruptSignal)
                }

                is Action.BeforeNextQuiz -> {
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .flatMap {
                            // After a correct answer, any speech in progress is stopped, the
                            // phrase is spoken, and the effect waits for FINISH plus 300 ms. In
                            // every other case the effect is emitted at once.
                            if (state.inGameStatus == BaseVocabInGameStatus.CorrectAnswer) {
                                textToSpeechService.stop()
                                textToSpeechService.speak(state.getCurrentPhrase())
                                // delaySubscription subscribes to nextQuizSignal immediately and
                                // emits only after its first delayed item; an interrupt from
                                // another action before then drops the advance.
                                Observable.just(Unit).delaySubscription(nextQuizSignal.delay(300, TimeUnit.MILLISECONDS))
                            }
                            else
                                Observable.just(Unit)
                        }.observeOn(AndroidSchedulers.mainThread())
                        .take(1L)
                        .map { Effect.SetStatus(BaseVocabGameStatus.Loading) }
                        .takeUntil(interruptSignal)
                }

                is Action.NextQuiz -> {
                    // onErrorReturn comes after the io step, so a failing fluency save still
                    // yields the same NextQuiz effect and the game advances.
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .observeOn(Schedulers.io())
                        .map { updateListeningFluency(state) }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn { nextQuizResult(state) }
                        .map { nextQuizResult(state) }
                        .takeUntil(interruptSignal)
                }
            }
        }

        /**
         * With 5 words, showedIndex 3 gives InGame and index 4. showedIndex 4 gives Loading and
         * index 5, which the post-processor turns into the statistics screen.
         */
        private fun nextQuizResult(state: State) =
            Effect.NextQuiz(
                if (state.showedIndex < state.vocabularies.size - 1)
                    BaseVocabGameStatus.InGame
                else
                    BaseVocabGameStatus.Loading,
                state.showedIndex + 1
            )

        /**
         * Emits nothing unless status is InGame, so verdicts are ignored while BeforeNextQuiz
         * holds status at Loading. Only a word's first verdict is stored in its
         * listeningInGameStatus; later verdicts change only inGameStatus. For example, after
         * DoNotKnow, a correct SubmitAnswer sets inGameStatus to CorrectAnswer, but the word keeps
         * DoNotKnow, so updateListeningFluency treats it as a miss.
         */
        private fun setInGameStatus(
            inGameStatus: BaseVocabInGameStatus,
            state: State
        ): Observable<Effect> {
            return Observable.just(Unit)
                .filter { state.status == BaseVocabGameStatus.InGame }
                .map {
                    // if listeningInGameStatus != null that means current vocab has been checked
                    if (state.vocabularies[state.showedIndex].listeningInGameStatus != null)
                        // An empty list marks an already-judged word and becomes a null
                        // vocabularies in the effect.
                        listOf()
                    else
                        state.vocabularies.mapIndexed { i, vocabulary ->
                            if (i == state.showedIndex && vocabulary.listeningInGameStatus == null)
                                vocabulary.copy(listeningInGameStatus = inGameStatus)
                            else
                                vocabulary
                        }
                }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map { Effect.SetInGameStatus(inGameStatus, if (it.isEmpty()) null else it) }
        }
    }

    class ReducerImpl : Reducer<State, Effect> {

        /**
         * Initialized sets Loading until TimeToNextLearn delivers the real status. NextQuiz resets
         * inGameStatus to None so the next word accepts typed text again.
         */
        override fun invoke(state: State, effect: Effect): State =
            when (effect) {
                is Effect.Initialized -> state.copy(status = BaseVocabGameStatus.Loading)

                is Effect.SetStatus -> state.copy(status = effect.status)

                is Effect.SetQuizzes -> state.copy(
                    vocabularies = effect.vocabularies,
                    status = BaseVocabGameStatus.InGame,
                    showedIndex = 0
                )

                is Effect.NextQuiz -> state.copy(
                    status = effect.status,
                    showedIndex = effect.showedIndex,
                    inGameStatus = BaseVocabInGameStatus.None,
                )

                is Effect.SetInGameStatus -> state.copy(
                    vocabularies = effect.vocabularies ?: state.vocabularies,
                    inGameStatus = effect.status
                )
            }
    }

    class PostProcessorImpl : PostProcessor<Action, Effect, State> {

        /**
         * Runs for each emitted effect, after the reducer, so an action whose stream emits nothing
         * chains nothing. Examples are a StartGame outside Welcome or ShowStatistic, and a
         * TextChange that does not match. For CheckAnswer, only a correct verdict advances; an
         * incorrect one leaves the word for another try. For NextQuiz, a Loading status means the
         * last word has been passed.
         */
        override fun invoke(action: Action, effect: Effect, state: State): Action? =
            when (action) {
                is Action.Initialize -> Action.TimeToNextLearn(BaseVocabGameStatus.Welcome())
                is Action.StartGame -> Action.LoadNewGame
                is Action.BeforeNextQuiz -> Action.NextQuiz
                is Action.NextQuiz -> if (state.status == BaseVocabGameStatus.Loading) Action.TimeToNextLearn(
                    BaseVocabGameStatus.ShowStatistic()
                ) else null
                is Action.CheckAnswer -> if (state.inGameStatus is BaseVocabInGameStatus.CorrectAnswer) Action.BeforeNextQuiz else null
                is Action.TextChange -> Action.BeforeNextQuiz
                else -> null
            }
    }
}
