/*
 * Drives the add-or-edit screen for a vocabulary entry as an MVICore feature. Once the start
 * signal fires, the bootstrapper sends one Initialize wish. The actor builds the vocabulary off
 * the main thread and the reducer stores it in state. SetImage keeps a bitmap in state. Save reads
 * that bitmap and the stored vocabulary's id, encodes the image and writes through the repository
 * on the io scheduler. A Save before initialization sees a null id, so it creates a new entry
 * rather than updating one.
 */
package com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab

import android.graphics.Bitmap
import android.os.Parcelable
import com.badoo.mvicore.feature.ActorReducerFeature
import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.utils.toVocab
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.android.parcel.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabFeature.Wish
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabFeature.Effect
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabFeature.State

/**
 * The dictionary result goes straight into the initial state, while the vocabulary input only
 * reaches the bootstrapper.
 */
class AddEditVocabFeature(
    startSignal: Observable<Unit>,
    dictResultInput: DictResultInput?,
    vocabInput: Vocabulary?
) :
    ActorReducerFeature<Wish, Effect, State, Nothing>(
        initialState = State(dictResultInput),
        bootstrapper = BootStrapperImpl(startSignal, vocabInput),
        actor = ActorImpl(),
        reducer = ReducerImpl()
    ) {
    @Parcelize
    data class State(
        val input: DictResultInput? = null,
        val vocab: Vocabulary? = null,
        val image: Bitmap? = null,
        val saved: Boolean = false
    ) : Parcelable

    sealed class Wish {
        data class Initialize(val vocab: Vocabulary?) : Wish()
        data class SetImage(val image: Bitmap?) : Wish()
        data class Save(val vocab: Vocabulary) : Wish()
    }

    sealed class Effect {
        data class Initialized(val vocab: Vocabulary) : Effect()
        data class SetImage(val image: Bitmap?) : Effect()
        object Saved : Effect()
    }

    /**
     * delaySubscription holds back the single Initialize wish until startSignal emits or
     * completes, so initialization waits for the caller's signal.
     */
    class BootStrapperImpl(private val startSignal: Observable<Unit>, private val vocab: Vocabulary? = null) :
        () -> Observable<Wish> {
        override fun invoke(): Observable<Wish> = Observable
            .just<Wish>(
                Wish.Initialize(vocab)
            )
            .delaySubscription(startSignal)
    }

    class ActorImpl : (State, Wish) -> Observable<out Effect> , KoinComponent{
        /**
         * The repository is resolved lazily through Koin on first use, which is the first Save.
         */
        private val vocabRepository by inject<VocabularyRepository>()
        override fun invoke(state: State, action: Wish): Observable<out Effect> = when (action) {
            is Wish.Initialize ->
                Observable
                    .just(Unit)
                    .observeOn(Schedulers.computation())
                    .map {
                        // A dictionary result in state takes priority, so the passed vocabulary is
                        // used only when no input was given.
                        if (state.input != null) state.input.toVocab() else action.vocab!!
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.Initialized(it) }

            is Wish.SetImage ->
                Observable
                    .just(Unit)
                    .map { Effect.SetImage(action.image) }

            is Wish.Save ->
                Observable
                    .just(Unit)
                    .observeOn(Schedulers.io())
                    .map {
                        // With no image, compress is skipped and the repository receives an empty
                        // stream.
                        val stream =  ByteArrayOutputStream()
                        state.image?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        val fileInputStream = ByteArrayInputStream(stream.toByteArray())
                        // The id always comes from the initialized state vocabulary, replacing
                        // whatever id the wished vocabulary carries. Without an image, width and
                        // height are stored as 0f.
                        val vocab = action.vocab.copy(
                            attachedImage = state.image != null,
                            imageWidth = state.image?.width?.toFloat() ?: 0f,
                            imageHeight = state.image?.height?.toFloat() ?: 0f,
                            id = state.vocab?.id
                        )
                        // A null id means a new entry, so it is created; otherwise the existing
                        // entry is updated.
                        if (vocab.id == null) {
                            vocabRepository.createVocab(vocab, fileInputStream)
                        } else {
                            vocabRepository.updateVocabData(vocab, fileInputStream)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { Effect.Saved }
        }
    }

    /**
     * Each effect replaces a single field. Saved only sets the flag and leaves vocab and image as
     * they were.
     */
    class ReducerImpl : (State, Effect) -> State {
        override fun invoke(state: State, effect: Effect): State = when (effect) {
            is Effect.Initialized -> state.copy(
                vocab = effect.vocab
            )
            is Effect.SetImage -> state.copy(image = effect.image)
            is Effect.Saved -> state.copy(saved = true)
        }
    }
}
