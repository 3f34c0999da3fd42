/*
 * Runs the vocabulary writing game as an MVICore feature: each wish becomes an action, the actor
 * turns the action into effect streams, the reducer folds effects into State, and the
 * post-processor chains the next action. A round goes Initialize, TimeToNextLearn for the welcome
 * status, StartGame, LoadNewGame, then for each word some answer, hint or give-up actions followed
 * by BeforeNextQuiz and NextQuiz. Once the list is used up it ends in TimeToNextLearn with a
 * statistics status. The actor shares one interrupt subject across in-game actions, so a newer
 * action cancels any pending wait from an older one, and a text-to-speech callback releases the
 * wait after a spoken correct answer.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.game

import android.os.Parcel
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
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.example.daoan.clickandsee.utils.createHint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameFeature.Wish
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameFeature.Action
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameFeature.Effect
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameFeature.State

/**
 * Ignore maps straight to BeforeNextQuiz, so it advances at once unless the word already holds
 * CorrectAnswer, in which case the normal pause still applies; SubmitAnswer becomes CheckAnswer
 * with the same text.
 */
class VocabWritingGameFeature : BaseFeature<Wish, Action, Effect, State, Nothing>(
    initialState = State(),
    wishToAction = {
        when (it) {
            is Wish.Initialize -> Action.Initialize
            is Wish.StartGame -> Action.StartGame
            is Wish.SubmitAnswer -> Action.CheckAnswer(it.answer)
            is Wish.TextChange -> Action.TextChange(it.text)
            is Wish.Hint -> Action.Hint
            is Wish.DoNotKnow -> Action.DoNotKnow
            is Wish.Ignore -> Action.BeforeNextQuiz
        }
    },
    actor = ActorImpl(),
    reducer = ReducerImpl(),
    postProcessor = PostProcessorImpl()
) {

    sealed class Wish {
        object Initialize : Wish()
        object StartGame : Wish()
        data class SubmitAnswer(val answer: String) : Wish()
        data class TextChange(val text: String) : Wish()
        object DoNotKnow : Wish()
        object Ignore : Wish()
        object Hint : Wish()
    }

    // SetInGameStatus carries a null list when the current word already has a recorded outcome,
    // which tells the reducer to keep the existing list and change only the displayed status.
    sealed class Effect {
        object Initialized : Effect()
        data class SetStatus(val status: BaseVocabGameStatus) : Effect()
        data class SetQuizzes(
            val vocabularies: List<Vocabulary>,
            val gameType: VocabWritingGameType
        ) : Effect()

        data class NextQuiz(val status: BaseVocabGameStatus, val showedIndex: Int, val gameType: VocabWritingGameType) : Effect()
        data class SetInGameStatus(
            val status: BaseVocabInGameStatus,
            val vocabularies: List<Vocabulary>?
        ) : Effect()
    }

    sealed class Action {
        object Initialize : Action()
        object LoadNewGame : Action()
        data class TimeToNextLearn(val status: BaseVocabGameStatus) : Action()
        object StartGame : Action()
        data class CheckAnswer(val answer: String) : Action()
        data class TextChange(val text: String) : Action()
        object Hint : Action()
        object DoNotKnow : Action()
        object BeforeNextQuiz : Action()
        object NextQuiz : Action()
    }

    // showedIndex stays -1 until SetQuizzes sets it to 0, so currentPhrase and the actor's index
    // lookups only work while it points inside vocabularies.
    data class State(
        val vocabularies: List<Vocabulary> = listOf(),
        val status: BaseVocabGameStatus = BaseVocabGameStatus.Uninitialized,
        val showedIndex: Int = -1,
        val inGameStatus: BaseVocabInGameStatus = BaseVocabInGameStatus.None,
        val gameType: VocabWritingGameType = VocabWritingGameType.SeeMeaningAndWriting
    ) : Parcelable {

        val currentPhrase: String get() = vocabularies[showedIndex].phrase

        override fun describeContents(): Int = 0
        /**
         * Fields are written in a fixed order that createFromParcel reads back identically: list
         * size, each vocabulary, status, index, in-game status, then the game type's enum name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(vocabularies.size)
            vocabularies.forEach { it.writeToParcel(dest, 0) }
            dest.writeParcelable(status, flags)
            dest.writeInt(showedIndex)
            dest.writeParcelable(inGameStatus, flags)
            dest.writeString(gameType.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(source: Parcel): State {
                    // MutableList reads the count first and then calls the vocabulary creator that
                    // many times, matching the size-prefixed list written above; the non-null
                    // assertions expect both statuses and the type name to be present.
                    return State(
                        vocabularies = MutableList(source.readInt()) { Vocabulary.CREATOR.createFromParcel(source) },
                        status = source.readParcelable(State::class.java.classLoader)!!,
                        showedIndex = source.readInt(),
                        inGameStatus = source.readParcelable(State::class.java.classLoader)!!,
                        gameType = VocabWritingGameType.valueOf(source.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }

    // Dependencies are resolved through Koin on first use, and the data executor is fixed to the
    // writing game type.
    class ActorImpl : Actor<State, Action, Effect>, KoinComponent {
        private val vocabGameDataExecutor = VocabGameDataExecutor(VocabStoreGameType.writing)
        private val vocabRepository by inject<VocabularyRepository>()
        private val settingsFeature by inject<VocabWritingGameSettingsFeature>()
        /**
         * Every in-game action first emits here and then ends its own stream with takeUntil on
         * this subject. PublishSubject does not replay, so the new stream survives its own signal
         * while any older pending stream, such as a one-second pause or a wait for speech, is
         * disposed.
         */
        private val interruptSignal = PublishSubject.create<Unit>()
        private val textToSpeechService by inject<TextToSpeechService>()
        /**
         * Because this is a PublishSubject, only speech FINISH events that arrive after
         * BeforeNextQuiz subscribes release its wait.
         */
        private val nextQuizSignal = PublishSubject.create<Unit>()

        init {
            textToSpeechService.setTextToSpeechCallback(object :
                TextToSpeechServiceImpl.Companion.TextToSpeechCallback {
                override fun onUtteranceProgress(event: TextToSpeechEvent, utteranceId: String) {
                    when (event) {
                        TextToSpeechEvent.FINISH -> nextQuizSignal.onNext(Unit)
                        else -> {}
                    }
                }

                override fun onResolved(statusCode: Int, code: String, message: String?) {}
            })
        }

        /**
         * Picks one enabled game type at random, so activeGames must not be empty; a
         * fill-in-the-blank pick falls back to meaning-and-writing when the word cannot support
         * that game.
         */
        private fun selectGameType(vocab: Vocabulary) = when (settingsFeature.state.activeGames.random()) {
            VocabWritingGameType.FillInTheBlank -> if (!vocab.canFillInTheBlankGame()) VocabWritingGameType.SeeMeaningAndWriting else VocabWritingGameType.FillInTheBlank
            VocabWritingGameType.SeeMeaningAndWriting -> VocabWritingGameType.SeeMeaningAndWriting
        }

        /**
         * Compares against the word's answer in fill-in-the-blank mode and against its phrase
         * otherwise, delegating the comparison itself to the executor's isEqual.
         */
        private fun textEqualAnswer(text: String, state: State): Boolean = vocabGameDataExecutor.isEqual(
            text,
            state.vocabularies[state.showedIndex].let {
                when (state.gameType) {
                    VocabWritingGameType.FillInTheBlank -> it.answer!!
                    VocabWritingGameType.SeeMeaningAndWriting -> it.phrase
                }
            }
        )

        /**
         * Guarded actions emit nothing when their filter fails, and since the post-processor runs
         * only per effect, a filtered-out StartGame produces no Loading effect and therefore no
         * LoadNewGame.
         */
        override fun invoke(state: State, action: Action): Observable<out Effect> {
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
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetStatus(BaseVocabGameStatus.Loading) }
                is Action.LoadNewGame -> Observable.just(Unit)
                    .filter { state.status == BaseVocabGameStatus.Loading }
                    .observeOn(Schedulers.io())
                    .map { vocabGameDataExecutor.loadNewGame(settingsFeature.state.numberOfVocabs) }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        when {
                            // loadNewGame returns a pair; a non-null first status is shown instead
                            // of starting, otherwise the second list starts the round and its
                            // first word decides the opening game type.
                            it.first != null -> Effect.SetStatus(it.first!!)
                            else -> Effect.SetQuizzes(it.second, selectGameType(it.second.first())) }
                    }
                is Action.Hint -> {
                    // Hints are allowed only while the word shows no outcome. The hint is built
                    // from the answer or the phrase to match the current mode, and once it is
                    // shown inGameStatus is no longer None, so TextChange checks stop matching
                    // until the next word.
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .filter { state.inGameStatus == BaseVocabInGameStatus.None }
                        .observeOn(Schedulers.computation())
                        .map { when (state.gameType) {
                            VocabWritingGameType.FillInTheBlank -> state.vocabularies[state.showedIndex].answer?.createHint()
                            VocabWritingGameType.SeeMeaningAndWriting -> state.vocabularies[state.showedIndex].phrase.createHint()
                        }
                         }
                        .flatMap { setInGameStatus(BaseVocabInGameStatus.Hint(it!!), state) }
                        .takeUntil(interruptSignal)
                }
                is Action.TextChange -> {
                    // Typing is checked on every change but only success is reported: a mismatch
                    // emits nothing, so the post-processor sends BeforeNextQuiz only after a
                    // correct match.
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .filter { state.inGameStatus == BaseVocabInGameStatus.None }
                        .observeOn(Schedulers.computation())
                        .map { textEqualAnswer(action.text, state) }
                        .filter { it }
                        .flatMap { setInGameStatus(BaseVocabInGameStatus.CorrectAnswer, state) }
                        .takeUntil(interruptSignal)
                }
                is Action.CheckAnswer -> {
                    // Submitting always yields an outcome, with no None filter, so an answer after
                    // a hint or a wrong try is still judged; the post-processor moves on only when
                    // the reduced state holds CorrectAnswer.
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .observeOn(Schedulers.computation())
                        .map {
                            when {
                                textEqualAnswer(action.answer, state) ->
                                    BaseVocabInGameStatus.CorrectAnswer
                                else -> BaseVocabInGameStatus.IncorrectAnswer(action.answer)
                            }
                        }
                        .flatMap { setInGameStatus(it, state) }
                        .takeUntil(interruptSignal)
                }
                is Action.DoNotKnow ->  {
                    interruptSignal.onNext(Unit)
                    // The post-processor has no rule for DoNotKnow, so the game stays on this word
                    // until another action such as Ignore arrives.
                    setInGameStatus(BaseVocabInGameStatus.DoNotKnow, state)
                        .takeUntil(interruptSignal)
                }
                is Action.BeforeNextQuiz -> {
                    // Setting status to Loading also blocks setInGameStatus, which requires
                    // InGame, so answers during the pause are ignored until NextQuiz restores
                    // InGame.
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .flatMap {
                            when {
                                // With autoplay on, a correct word is spoken and the stream waits
                                // for the speech finish signal plus 300 ms. Without autoplay, a
                                // correct word lingers for one second. Any other outcome, such as
                                // a skip, advances at once.
                                state.inGameStatus == BaseVocabInGameStatus.CorrectAnswer && settingsFeature.state.autoPlay -> {
                                    textToSpeechService.stop()
                                    textToSpeechService.speak(state.currentPhrase)
                                    // wait until the spoken phrase has finished
                                    Observable.just(Unit).delaySubscription(nextQuizSignal.delay(300, TimeUnit.MILLISECONDS))
                                }
                                state.inGameStatus == BaseVocabInGameStatus.CorrectAnswer -> Observable.just(Unit).delay(1, TimeUnit.SECONDS)
                                else -> Observable.just(Unit)
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(1)
                        .map { Effect.SetStatus(BaseVocabGameStatus.Loading) }
                        .takeUntil(interruptSignal)
                }
                is Action.NextQuiz -> {
                    // Saves the new fluency on the io scheduler and then emits the next-quiz
                    // effect; onErrorReturn means a failed save still advances the game.
                    interruptSignal.onNext(Unit)
                    Observable.just(Unit)
                        .observeOn(Schedulers.io())
                        .map { updateWritingFluency(state) }
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn { nextQuizResult(state) }
                        .map { nextQuizResult(state) }
                        .takeUntil(interruptSignal)
                }
            }
        }

        /**
         * Example with three words: at showedIndex 1 the next index 2 exists, so status is InGame.
         * At showedIndex 2 the test 2 < 2 fails, so status becomes Loading, the index becomes 3
         * and the type falls back to meaning-and-writing.
         */
        private fun nextQuizResult(state: State): Effect.NextQuiz {
            val nextItem = state.vocabularies.getOrNull(state.showedIndex + 1)
            return Effect.NextQuiz(if (state.showedIndex < state.vocabularies.size - 1) {
                BaseVocabGameStatus.InGame
            } else {
                BaseVocabGameStatus.Loading
            }, state.showedIndex + 1, if (nextItem != null) selectGameType(nextItem) else VocabWritingGameType.SeeMeaningAndWriting)
        }

        /**
         * Only the first outcome for a word is stored in its writingInGameStatus, which later
         * drives the fluency update; later outcomes emit a null list so only the displayed
         * inGameStatus changes. Example: Hint then CorrectAnswer keeps Hint on the word, so the
         * word is graded as not known.
         */
        private fun setInGameStatus(inGameStatus: BaseVocabInGameStatus, state: State): Observable<Effect> {
            return Observable.just(Unit)
                .filter { state.status == BaseVocabGameStatus.InGame }
                .map { if (state.vocabularies[state.showedIndex].writingInGameStatus != null) emptyList() else state.vocabularies.mapIndexed { index, item ->
                    if (index == state.showedIndex && item.writingInGameStatus == null) item.copy(writingInGameStatus = inGameStatus) else item
                } }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    Effect.SetInGameStatus(inGameStatus, if (it.isEmpty()) null else it)
                }
        }

        /**
         * Reads the outcome stored on the current word and does nothing when none was recorded;
         * the new level is written only to the repository, not back into State.
         */
        private fun updateWritingFluency(state: State) {
            var item = state.vocabularies[state.showedIndex]
            item.writingInGameStatus?.let {
                // A miss, give-up, hint or None at a level whose ordinal is below 3 resets to
                // oneMinute, and any non-correct outcome at ordinal 3 or higher drops to
                // tenMinutes. A correct answer moves up one ordinal, for example from 2 to 3, and
                // keeps the item unchanged when valueOf finds no next level.
                item = when {
                    (it is BaseVocabInGameStatus.IncorrectAnswer || it is BaseVocabInGameStatus.DoNotKnow || it is BaseVocabInGameStatus.None || it is BaseVocabInGameStatus.Hint) && item.writeFluency.ordinal < 3 ->
                        item.copy(writeFluency = SpacedRepetition.oneMinute,writeDueTime = Vocabulary.getDueTimeFrom(SpacedRepetition.oneMinute))
                    it is BaseVocabInGameStatus.CorrectAnswer -> {
                        SpacedRepetition.valueOf(item.writeFluency.ordinal + 1)?.let {repeat ->
                            item.copy(writeFluency = repeat, writeDueTime = Vocabulary.getDueTimeFrom(repeat))
                        } ?: item
                    }
                    else ->
                        item.copy(writeFluency = SpacedRepetition.tenMinutes, writeDueTime = Vocabulary.getDueTimeFrom(SpacedRepetition.tenMinutes))
                }
                vocabRepository.updateVocabFluency(item)
            }
        }
    }

    // SetQuizzes always opens at index 0 with InGame. NextQuiz clears inGameStatus to None so the
    // None-guarded Hint and TextChange work for the new word. Initialized only marks Loading until
    // TimeToNextLearn supplies the real status.
    class ReducerImpl : Reducer<State, Effect> {
        override fun invoke(state: State, effect: Effect): State {
            return when (effect) {
                is Effect.Initialized -> state.copy(status = BaseVocabGameStatus.Loading)
                is Effect.SetStatus -> state.copy(status = effect.status)
                is Effect.SetQuizzes -> state.copy(
                    vocabularies = effect.vocabularies,
                    status = BaseVocabGameStatus.InGame,
                    showedIndex = 0,
                    gameType = effect.gameType
                )
                is Effect.NextQuiz -> state.copy(status = effect.status, showedIndex = effect.showedIndex, inGameStatus = BaseVocabInGameStatus.None, gameType = effect.gameType)
                is Effect.SetInGameStatus -> state.copy(vocabularies = effect.vocabularies ?: state.vocabularies, inGameStatus = effect.status)
            }
        }
    }

    // Receives the action, its effect and the already reduced state, so each rule reacts to what
    // the actor actually emitted and to the state after it was applied.
    class PostProcessorImpl : PostProcessor<Action, Effect, State> {
        override fun invoke(action: Action, effect: Effect, state: State): Action? {
            return when {
                action == Action.Initialize -> Action.TimeToNextLearn(BaseVocabGameStatus.Welcome())
                action is Action.TextChange -> Action.BeforeNextQuiz
                action is Action.CheckAnswer -> if (state.inGameStatus is BaseVocabInGameStatus.CorrectAnswer) Action.BeforeNextQuiz else null
                action is Action.StartGame -> Action.LoadNewGame
                action is Action.BeforeNextQuiz -> Action.NextQuiz
                // Only a NextQuiz that ran past the last word leaves status at Loading, and that
                // case leads to the statistics status through TimeToNextLearn.
                action is Action.NextQuiz && state.status == BaseVocabGameStatus.Loading -> Action.TimeToNextLearn(BaseVocabGameStatus.ShowStatistic())
                else -> null
            }
        }
    }
}
