/*
 * Runs a speaking vocabulary quiz as an MVICore feature. Each user wish maps to an action, the
 * actor turns each action into a stream of effects, and the reducer folds those effects into an
 * immutable, parcelable State. The post-processor chains follow-up actions: Initialize leads to a
 * welcome status check, StartGame to loading a new set, StopRecord to speech recognition, and
 * Ignore or Continue through BeforeNextQuiz to NextQuiz. A recording is made at the given wav path
 * and converted by FFmpeg to a flac file beside it, which playback uses, while recognition reads
 * the given path. Player events come in through the bootstrapper, and a shared interrupt subject
 * lets new recordings and quiz advances cut off pending recognition.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import android.os.Parcel
import android.os.Parcelable

import com.arthenica.mobileffmpeg.FFmpeg
import com.badoo.mvicore.feature.BaseFeature
import com.example.daoan.clickandsee.data.model.SpacedRepetition
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.services.AudioPlayerService
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.services.SpeechToTextService
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.VocabGameDataExecutor
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.github.squti.androidwaverecorder.WaveRecorder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.security.InvalidParameterException
import java.util.Locale

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Wish
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Action
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.Effect
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature.State

/**
 * The same recorder and path go to the actor, which records and converts with them, and to
 * dispose, which stops the recorder when the feature is torn down.
 */
class VocabSpeakingGameFeature constructor(private val recorder: WaveRecorder, private val fileRecorderPath: String)
    : BaseFeature<Wish, Action, Effect, State, Nothing>(
        initialState = State(),
        bootstrapper = BootstrapperImpl(),
        wishToAction = { wish ->
            when (wish) {
                // Each wish maps to the action of the same name. TimeToNextLearn, LoadNewGame,
                // RecognizeText, BeforeNextQuiz and NextQuiz come only from the post-processor,
                // and ListenAudioPlayEvent comes only from the bootstrapper.
                Wish.Initialize -> Action.Initialize
                Wish.StartGame -> Action.StartGame
                Wish.Continue -> Action.Continue
                Wish.Ignore -> Action.Ignore
                Wish.StartRecord -> Action.StartRecord
                Wish.StopRecord -> Action.StopRecord
                Wish.PlayAudio -> Action.PlayAudio
                Wish.StopPlay -> Action.StopPlay
            }
        },
        actor = ActorImpl(recorder, fileRecorderPath),
        reducer = ReducerImpl(),
        postProcessor = PostProcessorImpl()
), KoinComponent {
    // Injected lazily through Koin and used here only in dispose.
    private val audioPlayerService by inject<AudioPlayerService>()

    // After the base feature is disposed, sound and recording are stopped explicitly, so neither
    // keeps running once no stream is left to report on them.
    override fun dispose() {
        super.dispose()
        audioPlayerService.stopSound()
        recorder.stopRecording()
    }
    // showedIndex stays -1 until SetQuizzes sets it to 0, and NextQuiz can push it one past the
    // last vocabulary. inGameStatus is the result for the current phrase, and recognitionState
    // drives what the speech result area shows.
    data class State (
            val vocabularies: List<Vocabulary> = emptyList(),
            val status: BaseVocabGameStatus = BaseVocabGameStatus.Uninitialized,
            val showedIndex: Int = -1,
            val inGameStatus: BaseVocabInGameStatus = BaseVocabInGameStatus.None,
            val isRecording: Boolean = false,
            val isPlaying: Boolean = false,
            val recognitionState: RecognitionState = RecognitionState.None
    ) : Parcelable {
        /**
         * Only valid while showedIndex is inside vocabularies.indices. At -1, or one past the end,
         * it throws, and RecognizeText relies on its onErrorReturn to absorb that.
         */
        val currentPhrase: String get() = vocabularies[showedIndex].phrase
        /**
         * Reads the fields in exactly the order writeToParcel writes them: a count followed by
         * that many vocabularies, then the remaining fields, with booleans stored as ints where
         * any non-zero value means true. A null parcelable status fails the non-null assertions.
         */
        constructor(parcel: Parcel) : this(
                MutableList(parcel.readInt()) { Vocabulary.CREATOR.createFromParcel(parcel) },
                parcel.readParcelable(State::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readParcelable(State::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(State::class.java.classLoader)!!
        )

        /**
         * Any field added to State must be written here and read in the parcel constructor at the
         * same position, or every later field is read from the wrong bytes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(vocabularies.size)
            vocabularies.forEach { it.writeToParcel(parcel, 0) }
            parcel.writeParcelable(status, flags)
            parcel.writeInt(showedIndex)
            parcel.writeParcelable(inGameStatus, flags)
            parcel.writeInt(if (isRecording) 1 else 0)
            parcel.writeInt(if (isPlaying) 1 else 0)
            parcel.writeParcelable(recognitionState, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable requires this static CREATOR; newArray only allocates an empty array of the
         * requested size.
         */
        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    sealed class Wish {
            object Initialize: Wish()
            object StartGame : Wish()
            object Continue: Wish()
            object Ignore: Wish()
            object StartRecord: Wish()
            object StopRecord: Wish()
            object PlayAudio: Wish()
            object StopPlay: Wish()
    }

    // Besides the one-to-one wish actions, this holds the internal steps the post-processor and
    // bootstrapper feed back into the actor.
    sealed class Action {
            object StartGame: Action()
            object Initialize : Action()
            data class TimeToNextLearn(val status: BaseVocabGameStatus) : Action()
            object BeforeNextQuiz: Action()
            object NextQuiz : Action()
            object LoadNewGame : Action()
            object StartRecord: Action()
            object StopRecord: Action()
            object RecognizeText: Action()
            object PlayAudio: Action()
            object StopPlay: Action()
            data class ListenAudioPlayEvent(val isPlaying: Boolean): Action()
            object Ignore: Action()
            object Continue: Action()
    }

    // In SetInGameStatus, a null list tells the reducer to keep the current vocabularies.
    sealed class Effect {
            object Initialized : Effect()
            data class SetStatus(val status: BaseVocabGameStatus) : Effect()
            data class SetQuizzes(val vocabularies: List<Vocabulary>) : Effect()
            data class SetInGameStatus(val status: BaseVocabInGameStatus, val vocabularies: List<Vocabulary>?) : Effect()
            data class NextQuiz(val status: BaseVocabGameStatus, val showedIndex: Int) : Effect()
            data class SetRecording(val isRecording: Boolean): Effect()
            data class SetPlaying(val playing: Boolean): Effect()
            data class SetRecognizedText(val status: BaseVocabInGameStatus, val recognitionState: RecognitionState) : Effect()
    }

    // Runs once for each emitted effect, using the state after that effect is reduced. The first
    // matching branch wins, and an action whose actor stream emits nothing chains nothing.
    class PostProcessorImpl : Function3<Action, Effect, State, Action?> {
        override fun invoke(action: Action, effect: Effect, state: State): Action? {
            return when {
                action == Action.Initialize -> Action.TimeToNextLearn(BaseVocabGameStatus.Welcome())
                action is Action.StartGame -> Action.LoadNewGame
                action is Action.StopRecord -> Action.RecognizeText
                (action is Action.Ignore || action == Action.Continue) -> Action.BeforeNextQuiz
                action is Action.BeforeNextQuiz -> Action.NextQuiz
                // With 5 vocabularies and showedIndex 4, NextQuiz reduces to status Loading at
                // index 5, so this branch asks for the statistics screen.
                action is Action.NextQuiz && state.status == BaseVocabGameStatus.Loading -> Action.TimeToNextLearn(BaseVocabGameStatus.ShowStatistic())
                else -> null
            }
        }
    }

    // Turns the player's playing flag into ListenAudioPlayEvent actions on the main thread, so
    // isPlaying also becomes false when playback ends on its own.
    class BootstrapperImpl : Function0<Observable<Action>>, KoinComponent {
        private val audioPlayerService by inject<AudioPlayerService>()
        override fun invoke(): Observable<Action> = audioPlayerService
                .playingEvent
                .map<Action> { Action.ListenAudioPlayEvent(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }
    // Gets the state as it was when each action was handled. Most branches end in take(1), so they
    // emit at most one effect, and state filters make repeated taps produce an empty stream.
    class ActorImpl constructor(private val waveRecorder: WaveRecorder, private val fileRecorderPath: String)
        : Function2<State, Action, Observable<out Effect>>, KoinComponent {
        private val vocabGameDataExecutor = VocabGameDataExecutor(VocabStoreGameType.speaking)
        private val vocabRepository by inject<VocabularyRepository>()
        /**
         * StartRecord, BeforeNextQuiz and NextQuiz emit this before building their own streams,
         * and recognition and quiz-advance streams end on it. Because the subject does not replay,
         * a branch's own signal never cancels the stream it creates right after.
         */
        private val interruptSignal = PublishSubject.create<Unit>()
        /**
         * numberOfVocabs is read from the settings feature's state at the moment a game is loaded.
         */
        private val settingsFeature by inject<VocabSpeakingGameSettingsFeature>()
        private val speechToTextService by inject<SpeechToTextService>()
        private val linguisticService by inject<LinguisticService>()
        private val audioPlayerService by inject<AudioPlayerService>()
        override fun invoke(state: State, action: Action): Observable<out Effect> = when {
            // The Initialized effect sets the status to Loading, which keeps StartGame blocked
            // until the chained TimeToNextLearn replaces it.
            action is Action.Initialize -> Observable.just( Unit)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.Initialized }
            // The executor computes the next status from the given one on the io scheduler. The
            // result is applied on the main thread.
            action is Action.TimeToNextLearn -> Observable
                    .just(Unit)
                    .observeOn(Schedulers.io())
                    .map {vocabGameDataExecutor.timeToNextLearn(action.status)}
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetStatus(it) }
            // Taps made while already Loading emit nothing, so the post-processor does not chain a
            // second LoadNewGame.
            action is Action.StartGame -> Observable
                    .just(Unit)
                    .filter { state.status != BaseVocabGameStatus.Loading }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetStatus(BaseVocabGameStatus.Loading) }
            // Proceeds only while StartGame's Loading status holds. When loadNewGame returns an
            // empty list, its first value must be non-null, because it is shown in place of a
            // game.
            action is Action.LoadNewGame -> Observable
                    .just(Unit)
                    .filter { state.status == BaseVocabGameStatus.Loading }
                    .observeOn(Schedulers.io())
                    .map { vocabGameDataExecutor.loadNewGame(settingsFeature.state.numberOfVocabs) }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { (welcome, vocabularies) ->
                        if (vocabularies.isEmpty())
                            Effect.SetStatus(welcome!!)
                        else
                            Effect.SetQuizzes(vocabularies)
                    }
            // The interrupt fires before the filter, so a recognition still running for the
            // previous take is dropped even if recording was already on.
            action is Action.StartRecord -> {
                interruptSignal.onNext(Unit)
                Observable
                    .just(Unit)
                    .filter { !state.isRecording }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { waveRecorder.startRecording() }
                    .take(1)
                    .map { Effect.SetRecording(true) }
            }
            // Only acts while recording. The reducer turns SetRecording(false) into the
            // Recognizing state, and the post-processor then chains RecognizeText.
            action is Action.StopRecord -> Observable
                    .just(Unit)
                    .filter { state.isRecording }
                    .observeOn(Schedulers.io())
                    .map { waveRecorder.stopRecording() }
                    .map {
                        // Convert the recording to a 16 kHz mono flac file next to the wav file
                        val outputPath = fileRecorderPath.replace("wav","flac")
                        // Overwrites any existing output, resamples to 16000 Hz mono and scales
                        // volume by 7. For example, /files/rec.wav becomes /files/rec.flac, and
                        // every "wav" substring in the path is replaced.
                        FFmpeg.execute("-y -i $fileRecorderPath -ar 16000 -ac 1 -filter:a \"volume=7.0\" $outputPath")
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .map { Effect.SetRecording(false) }
            // Plays the converted flac file, not the raw recording, and ignores the request while
            // something is already marked as playing.
            action is Action.PlayAudio -> Observable
                    .just(Unit)
                    .filter { !state.isPlaying }
                    .map { audioPlayerService.playInPath(fileRecorderPath.replace("wav","flac")) }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetPlaying(true) }
            // The sound is stopped only when state shows playback. Otherwise the stream is empty
            // and isPlaying stays as it is.
            action is Action.StopPlay -> Observable
                    .just(Unit)
                    .filter { state.isPlaying }
                    .map { audioPlayerService.stopSound() }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.SetPlaying(false) }
            // Recognizes on the io scheduler, then compares the lowercased text with the current
            // phrase. Empty text, a recognition failure or an out-of-range index all end in
            // None/None through onErrorReturn. The takeUntil discards a late result once a new
            // recording or quiz advance has started.
            action is Action.RecognizeText -> {
                Observable
                    .just(Unit)
                    .observeOn(Schedulers.io())
                    .flatMapSingle { speechToTextService.recognizeAll(fileRecorderPath) }
                    .map {
                        // Locale.ROOT keeps the lowercasing independent of the device language.
                        val text = it.toLowerCase(Locale.ROOT)
                        if (text.isEmpty())
                            throw InvalidParameterException()
                        val phrase = state.currentPhrase
                        val (spannableString, correctPhaseCount) = linguisticService.getRecognizeSpannable(phrase, text)
                        // Correctness comes from the executor's comparison, while the spannable
                        // and count come from the linguistic service for display.
                        Triple(vocabGameDataExecutor.isEqual(text, phrase), spannableString, correctPhaseCount)
                    }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { (isCorrect, spannableString, correctPhaseCount) ->
                        Effect.SetRecognizedText(
                                if (isCorrect) BaseVocabInGameStatus.CorrectAnswer else BaseVocabInGameStatus.None,
                                RecognitionState.RecognizedText(spannableString, correctPhaseCount)
                        )
                    }
                    .onErrorReturn { Effect.SetRecognizedText(BaseVocabInGameStatus.None, RecognitionState.None) }
                    .takeUntil(interruptSignal)
            }
            // Cancels pending recognition, then writes the current in-game result into the current
            // vocabulary so that NextQuiz can read it from the list.
            action is Action.BeforeNextQuiz -> {
                interruptSignal.onNext(Unit)
                Observable
                    .just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .flatMap { setInGameStatus(state.inGameStatus, state) }
                    .takeUntil(interruptSignal)
            }
            // Persists fluency off the main thread and then advances. onErrorReturn comes before
            // the map, so a failed update, including an out-of-range index, still yields the same
            // NextQuiz effect.
            action is Action.NextQuiz -> {
                interruptSignal.onNext(Unit)
                Observable
                    .just(Unit)
                    .observeOn(Schedulers.io())
                    .map { updateSpeakingFluency(state) }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { nextQuizResult(state) }
                    .map { nextQuizResult(state) }
                    .takeUntil(interruptSignal)
            }
            // Stores whatever result the recognition left, for example CorrectAnswer after a
            // correct attempt or None otherwise.
            action == Action.Ignore -> Observable
                    .just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .flatMap { setInGameStatus(state.inGameStatus, state) }
            // Marks the current vocabulary as correct regardless of what recognition produced.
            action == Action.Continue -> Observable
                    .just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .flatMap { setInGameStatus(BaseVocabInGameStatus.CorrectAnswer, state) }
            // No filter here, so every player event updates isPlaying.
            action is Action.ListenAudioPlayEvent -> Observable
                    .just(Unit)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        Effect.SetPlaying(action.isPlaying)
                    }
            else -> throw NoWhenBranchMatchedException()
        }
        /**
         * For example, with 5 vocabularies, index 3 gives InGame at 4, while index 4 gives Loading
         * at 5, which the post-processor turns into statistics.
         */
        private fun nextQuizResult(state: State): Effect {
            return Effect.NextQuiz(
                    if (state.showedIndex < state.vocabularies.size - 1)
                        BaseVocabGameStatus.InGame
                    else
                        BaseVocabGameStatus.Loading,
                    state.showedIndex + 1
            )
        }

        /**
         * Emits nothing when showedIndex is outside the list, such as -1 before a game or past the
         * end. Otherwise it emits a new list along with the status.
         */
        private fun setInGameStatus(inGameStatus: BaseVocabInGameStatus, state: State) : Observable<Effect>
                = Observable
                .just(Unit)
                .filter { state.showedIndex in state.vocabularies.indices }
                .map {
                    // Only the item at showedIndex is copied with the new status; the others keep
                    // their existing instances.
                    state.vocabularies.mapIndexed { index, vocabulary ->
                        if (index == state.showedIndex) vocabulary.copy(speakingInGameStatus = inGameStatus) else vocabulary
                    }
                }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .map<Effect> {
                    Effect.SetInGameStatus(inGameStatus, if (it.isEmpty()) null else it)
                }


        /**
         * Throws when showedIndex is out of range, and NextQuiz absorbs that. A vocabulary without
         * a speaking status is not saved.
         */
        private fun updateSpeakingFluency(state: State) {
            var vocabulary = state.vocabularies[state.showedIndex]
            val speakingInGameStatus = vocabulary.speakingInGameStatus
            if (speakingInGameStatus != null) {
                // Failed, unknown or None results below ordinal 3 drop to oneMinute. A correct
                // result moves up by ordinal. Anything else, for example IncorrectAnswer at
                // ordinal 5, resets to tenMinutes.
                vocabulary = when {
                    // Failed answers on a low fluency level are repeated after one minute
                    (speakingInGameStatus is BaseVocabInGameStatus.IncorrectAnswer
                            || speakingInGameStatus is BaseVocabInGameStatus.DoNotKnow
                            || speakingInGameStatus is BaseVocabInGameStatus.None)
                            && vocabulary.speakFluency.ordinal < 3 ->
                        vocabulary.copy(
                                speakFluency = SpacedRepetition.oneMinute,
                                speakDueTime = Vocabulary.getDueTimeFrom(SpacedRepetition.oneMinute)
                        )
                    // Looks up the level at ordinal + 1; a null result leaves the vocabulary
                    // unchanged.
                    speakingInGameStatus is BaseVocabInGameStatus.CorrectAnswer -> SpacedRepetition.valueOf(vocabulary.speakFluency.ordinal + 1)?.let {
                        vocabulary.copy(
                                speakFluency = it,
                                speakDueTime = Vocabulary.getDueTimeFrom(it)
                        )
                    } ?: vocabulary
                    else -> vocabulary.copy(
                            speakFluency = SpacedRepetition.tenMinutes,
                            speakDueTime = Vocabulary.getDueTimeFrom(SpacedRepetition.tenMinutes)
                    )
                }
                // Only the repository copy is updated. The vocabularies in State keep their old
                // fluency values.
                vocabRepository.updateVocabFluency(vocabulary)
            }
        }
    }

    class ReducerImpl : Function2<State, Effect, State>  {
        /**
         * Pure mapping from effect to state. SetQuizzes and NextQuiz both clear the recording,
         * playback and recognition flags, but only NextQuiz resets inGameStatus.
         * SetRecording(false) moves to Recognizing to wait for RecognizeText, while starting a
         * recording clears the previous result.
         */
        override fun invoke(state: State, effect: Effect): State = when (effect) {
            is Effect.Initialized -> state.copy(status = BaseVocabGameStatus.Loading)
            is Effect.SetStatus -> state.copy(status = effect.status)
            is Effect.SetQuizzes -> state.copy(
                    vocabularies = effect.vocabularies,
                    status = BaseVocabGameStatus.InGame,
                    showedIndex = 0,
                    isRecording = false,
                    isPlaying = false,
                    recognitionState = RecognitionState.None
            )
            is Effect.NextQuiz -> state.copy(
                    status = effect.status,
                    showedIndex = effect.showedIndex,
                    inGameStatus = BaseVocabInGameStatus.None,
                    isRecording = false,
                    isPlaying = false,
                    recognitionState = RecognitionState.None
            )
            is Effect.SetInGameStatus -> state.copy(vocabularies = effect.vocabularies ?: state.vocabularies, inGameStatus = effect.status)
            is Effect.SetRecording -> state.copy(
                    isRecording = effect.isRecording,
                    recognitionState = if (!effect.isRecording) RecognitionState.Recognizing else RecognitionState.None
            )
            is Effect.SetPlaying -> state.copy(isPlaying = effect.playing)
            is Effect.SetRecognizedText -> state.copy(inGameStatus = effect.status, recognitionState = effect.recognitionState)
        }
    }
}
