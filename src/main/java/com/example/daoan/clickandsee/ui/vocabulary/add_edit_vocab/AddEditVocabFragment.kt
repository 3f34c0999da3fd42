/*
 * Shows a dialog with a form for adding or editing one vocabulary entry, sends the user's actions
 * as events to an MVI feature, and draws the feature's view models back onto the form. The
 * arguments pick the mode: a DictResultInput means add, and a Vocabulary on its own means edit. In
 * onCreate the Koin scope builds the feature from a start signal and both inputs, and a bindings
 * object links this fragment to it as event source and model consumer. onViewCreated builds the
 * toolbar and form, starts loading the image, and only then fires the start signal, so the
 * lateinit form elements the watcher writes to are already set.
 */
package com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.databinding.FragmentAddEditVocabBinding
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabFeature
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabViewModel
import com.example.daoan.clickandsee.ui.google_images.GoogleImagesFragment
import com.example.daoan.clickandsee.ui.google_images.SetVocabImageInterface
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.example.daoan.clickandsee.utils.custom_form_element.autocomplete.FormAutoCompleteElement2
import com.example.daoan.clickandsee.utils.custom_form_element.autocomplete.FormAutoCompleteViewBinder2
import com.example.daoan.clickandsee.utils.custom_form_element.image_view.FormAddImageViewBinder
import com.example.daoan.clickandsee.utils.custom_form_element.image_view.customImageView
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.textArea
import com.thejuki.kformmaster.model.FormMultiLineEditTextElement

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlin.jvm.JvmStatic

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class AddEditVocabFragment :
  ObservableSourceFragmentDialog<AddEditVocabUiEvent>(),
  Consumer<AddEditVocabViewModel> {

  /**
   * Created as soon as the fragment is constructed, with TAG as both id and qualifier, and closed
   * only in onDestroy.
   */
  private val scope: Scope = getKoin().createScope(TAG, named(TAG))
  private lateinit var feature: AddEditVocabFeature
  private val vocabularyRepository by inject<VocabularyRepository>()

  private val compositeDisposable = CompositeDisposable()
  private lateinit var formBuildHelper: FormBuildHelper
  private var _binding: FragmentAddEditVocabBinding? = null

  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws
   * because _binding is null.
   */
  private val binding get() = _binding!!
  override fun setAnimation(): Int? {
    return null
  }

  /**
   * Emitted once per view creation, at the end of onViewCreated.
   */
  private val startSignal = PublishSubject.create<Unit>()
  var vocabInput: Vocabulary? = null
  var dictResultInput: DictResultInput? = null
  var listener: SetVocabImageInterface? = null
  private lateinit var errorMessage: String
  private lateinit var store: AddEditVocabBindings

  /**
   * Every model from the feature is passed to the watcher, whose blocks run only when the property
   * they watch differs from the one in the previous model.
   */
  override fun accept(model: AddEditVocabViewModel) = watcher.invoke(model)

  private val watcher = modelWatcher<AddEditVocabViewModel> {
    // A null vocabulary leaves the form as it is. A non-null one overwrites every text field and
    // clears the errors on phrase and example, the two required fields that save() may have
    // marked.
    watch(AddEditVocabViewModel::vocabulary) { t ->
      if (t != null) {
        topicElement.value = t.topic
        phraseElement.value = t.phrase
        phraseElement.error = null
        phraseTypeElement.value = t.phraseType
        meaningElement.value = t.meaning
        sentenceElement.value = t.example
        sentenceElement.error = null
        translationElement.value = t.exampleTranslation
        noteElement.value = t.note
        questionElement.value = t.question
        answerElement.value = t.answer
      }
    }
    // Closing is driven by the feature's model, so a successful save ends with the feature setting
    // this flag.
    watch(AddEditVocabViewModel::dismiss) {
      if (it) {
        dismiss()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // These keys must match the ones the companion's newInstance methods write.
    arguments?.let {
      dictResultInput = it.getParcelable("DICT_RESULT_INPUT")
      vocabInput = it.getParcelable("VOCAB_INPUT")
    }
    // The three parameters are positional, so their order must match the feature's Koin
    // definition.
    feature = scope.get {
      parametersOf(
        startSignal.toFlowable(BackpressureStrategy.BUFFER).toObservable(),
        dictResultInput,
        vocabInput
      )
    }
    errorMessage = getString(R.string.field_cannot_be_empty)
    // The bindings receive both this fragment and the feature, and setup is given the fragment.
    store = getKoin().get<AddEditVocabBindings> { parametersOf(this, feature) }
    store.setup(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setUpNavBar()
    setUpForm()
    loadImageFromDb()
    // Fired last, after setUpForm has assigned the elements the watcher fills and the image
    // element that loadImageFromDb delivers to.
    startSignal.onNext(Unit)
  }

  private fun setUpNavBar() {
    binding.apply {
      toolbar.setNavigationOnClickListener {
        dismiss()
      }
      addBtn.setOnClickListener {
        save()
      }
      editBtn.setOnClickListener {
        save()
      }
      // A DictResultInput means add mode, with the add title and the add button. Otherwise the
      // dialog is in edit mode with the edit button. Both buttons call save().
      if (dictResultInput == null) {
        toolbar.title = "Sửa từ vựng"
        editBtn.visibility = View.VISIBLE
        addBtn.visibility = View.GONE
      } else {
        toolbar.title = "Thêm từ vựng"
        editBtn.visibility = View.GONE
        addBtn.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Passes only for an edited vocabulary whose attachedImage is true. The bytes are read on the io
   * scheduler, decoded on computation, and delivered to the image element on the main thread. The
   * error callback is empty, so a failed read or decode leaves the image slot unchanged.
   */
  private fun loadImageFromDb() {
    compositeDisposable.add(
      Observable.just(Unit)
        .filter { vocabInput != null && vocabInput!!.attachedImage }
        .observeOn(Schedulers.io())
        .map {
          it?.let {
            vocabInput?.id?.let { id -> vocabularyRepository.getImageData(id) }
          }
        }
        .observeOn(Schedulers.computation())
        .map { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes!!.size) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          listener?.onSetImage(it)
        }, {})
    )
  }

  /**
   * An invalid form marks each invalid element with the shared message and emits nothing. A valid
   * form sends a Save event with the current field values only, because the image reaches the
   * feature through separate SetImage events.
   */
  private fun save() {
    if (!formBuildHelper.isValidForm()) {
      formBuildHelper.elements.forEach {
        if (it.isValid.not())
          it.error = errorMessage
      }
      return
    }
    onNext(
      AddEditVocabUiEvent.Save(
        Vocabulary(
          topic = topicElement.valueAsString,
          phrase = phraseElement.valueAsString,
          phraseType = phraseTypeElement.valueAsString,
          meaning = meaningElement.valueAsString,
          example = sentenceElement.valueAsString,
          exampleTranslation = translationElement.valueAsString,
          note = noteElement.valueAsString,
          question = questionElement.valueAsString,
          answer = answerElement.valueAsString
        )
      )
    )
  }

  /**
   * Assigned in setUpForm by looking up their tags. Any access before the view is created throws.
   */
  private lateinit var topicElement: FormAutoCompleteElement2<String>
  private lateinit var phraseElement: FormMultiLineEditTextElement
  private lateinit var phraseTypeElement: FormAutoCompleteElement2<String>
  private lateinit var meaningElement: FormMultiLineEditTextElement
  private lateinit var sentenceElement: FormMultiLineEditTextElement
  private lateinit var translationElement: FormMultiLineEditTextElement
  private lateinit var noteElement: FormMultiLineEditTextElement
  private lateinit var questionElement: FormMultiLineEditTextElement
  private lateinit var answerElement: FormMultiLineEditTextElement

  private fun setUpForm() {
    // Hides the keyboard when the list itself (not a field) is touched
    binding.recyclerView.setOnTouchListener { v, _ ->
      v.hideKeyboard()
      // Returning false leaves the touch unconsumed, so the list still scrolls and its children
      // still get the event.
      false
    }
    // Elements are tagged with the ordinal of their Tag so they can be looked up below
    formBuildHelper = form(requireContext(), binding.recyclerView) {
      addFormElement(FormAutoCompleteElement2<String>(Tag.Topic.ordinal).apply {
        title = "Chủ đề"
      })
      textArea(Tag.Phrase.ordinal) {
        title = "Từ vựng"
        required = true
      }
      addFormElement(FormAutoCompleteElement2<String>(Tag.PhraseType.ordinal).apply {
        title = "Loại từ"
      })
      textArea(Tag.Meaning.ordinal) {
        title = "Nghĩa"
      }
      textArea(Tag.Example.ordinal) {
        title = "Ví dụ"
        required = true
      }
      textArea(Tag.Translation.ordinal) {
        title = "Dịch"
      }
      // customImageView returns the image element, and it is kept as listener so the database
      // loader can push a bitmap into it.
      this@AddEditVocabFragment.listener = customImageView(Tag.AddImage.ordinal) {
        // Choosing an image sends its value to the feature, and clearing sends null.
        onSelectImage = { onNext(AddEditVocabUiEvent.SetImage(it)) }
        onClear = { onNext(AddEditVocabUiEvent.SetImage(null)) }
        // Searches images with the phrase typed so far. Inside this builder, this is the image
        // element, so GoogleImagesFragment reports its pick straight to that element.
        openGoogleImagesView = {
          GoogleImagesFragment.newInstance(phraseElement.valueAsString)
            .also { it.listener = this }
            .show(childFragmentManager, GoogleImagesFragment.TAG)
        }
      }
      textArea(Tag.Note.ordinal) {
        title = "Ghi chú"
      }
      textArea(Tag.Question.ordinal) {
        title = "Câu hỏi"
      }
      textArea(Tag.Answer.ordinal) {
        title = "Trả lời"
      }
    }
    // The library can render the custom image and autocomplete element types only after their
    // binders are registered.
    formBuildHelper.registerCustomViewBinder(FormAddImageViewBinder(requireContext(), formBuildHelper).viewBinder)
    formBuildHelper.registerCustomViewBinder(FormAutoCompleteViewBinder2(requireContext(), formBuildHelper, null).viewBinder)
    // Each cast has to match the element type built for that tag above. A mismatch throws
    // ClassCastException when the view is created.
    topicElement = formBuildHelper.getFormElement(Tag.Topic.ordinal) as FormAutoCompleteElement2<String>
    phraseElement = formBuildHelper.getFormElement(Tag.Phrase.ordinal) as FormMultiLineEditTextElement
    phraseTypeElement = formBuildHelper.getFormElement(Tag.PhraseType.ordinal) as FormAutoCompleteElement2<String>
    meaningElement = formBuildHelper.getFormElement(Tag.Meaning.ordinal) as FormMultiLineEditTextElement
    sentenceElement = formBuildHelper.getFormElement(Tag.Example.ordinal) as FormMultiLineEditTextElement
    translationElement = formBuildHelper.getFormElement(Tag.Translation.ordinal) as FormMultiLineEditTextElement
    noteElement = formBuildHelper.getFormElement(Tag.Note.ordinal) as FormMultiLineEditTextElement
    questionElement = formBuildHelper.getFormElement(Tag.Question.ordinal) as FormMultiLineEditTextElement
    answerElement = formBuildHelper.getFormElement(Tag.Answer.ordinal) as FormMultiLineEditTextElement
  }

  /**
   * The feature and scope come from onCreate, so they are released here rather than in
   * onDestroyView and survive view recreation.
   */
  override fun onDestroy() {
    super.onDestroy()
    feature.dispose()
    scope.close()
  }

  override fun onDestroyView() {
    // Called before super while the view still exists to hide the keyboard from.
    view?.hideKeyboard()
    super.onDestroyView()
    // clear() rather than dispose() leaves the container usable for the next view's image load.
    compositeDisposable.clear()
    // The image element belongs to the destroyed form, so it is dropped together with the binding.
    listener = null
    _binding = null
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Resizing lets the keyboard shrink the dialog so lower fields can still be scrolled into
    // view.
    dialog.window?.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentAddEditVocabBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Ordinals serve as form element tags, so the form build and the lookups always agree. Adding an
   * entry shifts the tags of the entries after it.
   */
  enum class Tag {
    Topic, Phrase, PhraseType,
    Meaning, Example, Translation,
    /**
     * AddImage is used only when building the form. Its element is reached through the value
     * customImageView returns, not through getFormElement.
     */
    AddImage, Note, Question, Answer
  }

  companion object {

    /**
     * Used both as the Koin scope id and qualifier and as the tag for showing this dialog.
     */
    val TAG = AddEditVocabFragment::class.java.simpleName
    @JvmStatic
    fun newInstance(input: DictResultInput) = AddEditVocabFragment().apply {
      arguments = Bundle().also {
        it.putParcelable("DICT_RESULT_INPUT", input)
      }
    }

    @JvmStatic
    fun newInstance(vocab: Vocabulary) = AddEditVocabFragment().apply {
      arguments = Bundle().also {
        it.putParcelable("VOCAB_INPUT", vocab)
      }
    }
  }
}
