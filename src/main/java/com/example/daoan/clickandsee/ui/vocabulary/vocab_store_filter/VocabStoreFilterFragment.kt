/*
 * Shows a filter form for the vocabulary store, pre-filled from the current filter request. When
 * the filter button is pressed it reads the form back into a new VocabStoreFilterRequest, emits it
 * as a Filter UI event and pops the screen. Koin supplies the bindings object from the root scope,
 * passing it this fragment and the VocabStoreFeature from the parent screen's scope, and onCreate
 * calls setup on it. accept is the only place that assigns the lateinit filterRequest, and
 * setUpForm reads it in onViewCreated. A model must therefore arrive before the view is created,
 * or that read throws.
 */
package com.example.daoan.clickandsee.ui.vocabulary.vocab_store_filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.dto.SegmentItem
import com.example.daoan.clickandsee.data.dto.VocabStoreFilterRequest
import com.example.daoan.clickandsee.databinding.FragmentVocabStoreFilterBinding
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter.VocabStoreFilterViewModel
import com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.adapters.PhraseTypeAutoCompleteAdapter
import com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.adapters.TopicAutoCompleteAdapter
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.VocabularyStoreFragment
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.example.daoan.clickandsee.utils.pop
import com.example.daoan.clickandsee.utils.custom_form_element.autocomplete.FormAutoCompleteElement2
import com.example.daoan.clickandsee.utils.custom_form_element.autocomplete.FormAutoCompleteViewBinder2
import com.example.daoan.clickandsee.utils.custom_form_element.autocomplete.autoComplete2
import com.jakewharton.rxbinding3.view.clicks
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.header
import com.thejuki.kformmaster.helper.segmented
import com.thejuki.kformmaster.helper.textArea
import com.thejuki.kformmaster.model.FormMultiLineEditTextElement
import com.thejuki.kformmaster.model.FormSegmentedElement
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class VocabStoreFilterFragment : ObservableSourceFragment<VocabStoreFilterUiEvent>(), Consumer<VocabStoreFilterViewModel> {

    private var _binding: FragmentVocabStoreFilterBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the !! throws once _binding is
     * nulled in onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Resolved when the fragment is constructed, so a Koin scope keyed by
     * VocabularyStoreFragment.TAG must already exist by then.
     */
    private val parentScope = getKoin().getScope(VocabularyStoreFragment.TAG)
    private val vocabStoreFeature = parentScope.get<VocabStoreFeature>()
    /**
     * Lazy so that it can receive this and vocabStoreFeature as parameters. It is first accessed
     * in onCreate.
     */
    private val store: VocabStoreFilterBindings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<VocabStoreFilterBindings> {
            parametersOf(this, vocabStoreFeature)
        }
    }


    private val compositeDisposable = CompositeDisposable()
    private lateinit var formBuildHelper: FormBuildHelper

    private lateinit var topicElement: FormAutoCompleteElement2<String>
    private lateinit var phraseElement: FormMultiLineEditTextElement
    private lateinit var phraseTypeElement: FormAutoCompleteElement2<String>
    private lateinit var exampleElement: FormMultiLineEditTextElement

    private lateinit var selectionElement: FormSegmentedElement<SegmentItem>
    private lateinit var imageElement: FormSegmentedElement<SegmentItem>
    private lateinit var displayElement: FormSegmentedElement<SegmentItem>

    lateinit var filterRequest: VocabStoreFilterRequest

    /**
     * Only stores the request. The form copies filterRequest once in setUpForm, so a model
     * arriving after the view exists does not change the values shown.
     */
    override fun accept(model: VocabStoreFilterViewModel) {
        filterRequest = model.filterRequest
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, giving accept its chance to set filterRequest before
        // onViewCreated builds the form.
        store.setup(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpNavBar()
        setUpForm()
    }

    private fun setUpNavBar() {
        binding.toolbar.setNavigationOnClickListener {
            navController.pop(true)
        }

        // throttleFirst turns taps within one second into a single filter() call, so only one
        // Filter event is sent and the screen is popped only once.
        compositeDisposable.add(
            binding.filterBtn.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
                filter()
            }
        )
    }

    private fun setUpForm() {
        // Returning false hides the keyboard but still lets the RecyclerView handle the touch, so
        // scrolling keeps working.
        binding.recyclerView.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            false
        }

        formBuildHelper = form(requireContext(), binding.recyclerView) {
            header {
                title = "Thông tin bộ lọc"
                collapsible = false
            }
            // The numeric tags 0 to 6 are the ids that getFormElement uses below. Changing a tag
            // means changing the matching lookup and cast.
            autoComplete2(0) {
                arrayAdapter =
                    TopicAutoCompleteAdapter(
                        requireContext(),
                        android.R.layout.simple_list_item_1
                    )
                title = "Chủ đề"
                value = filterRequest.topic
            }
            textArea(1) {
                title = "Từ vựng"
                maxLines = 3
                value = filterRequest.phrase
            }
            autoComplete2(2) {
                arrayAdapter =
                    PhraseTypeAutoCompleteAdapter(
                        requireContext(),
                        android.R.layout.simple_list_item_1,
                    )
                title = "Loại từ"
                value = filterRequest.phraseType
            }
            textArea(3) {
                title = "Ví dụ"
                maxLines = 3
                value = filterRequest.example

            }
            segmented<SegmentItem>(4) {
                tintColor = ContextCompat.getColor(requireContext(), R.color.blue)
                title = "Lọc theo từ"
                options =
                    listOf(
                        SegmentItem(1, "Đang được chọn"),
                        SegmentItem(2, "Không được chọn"),
                        SegmentItem(3, "Cả hai"),
                    )
                textSize = 14f
                // Maps the nullable flag to a segment: true picks id 1, false picks index 1 (id
                // 2), and null picks the last option (id 3, both).
                value =
                    when (filterRequest.selected) {
                        true -> options?.first()
                        false -> options!![1]
                        else -> {
                            options?.last()
                        }
                    }
            }
            segmented<SegmentItem>(5) {
                tintColor = ContextCompat.getColor(requireContext(), R.color.blue)
                title = "Lọc theo hình ảnh"
                options =
                    listOf(
                        SegmentItem(1, "Có hình ảnh"),
                        SegmentItem(2, "Không có hình ảnh"),
                        SegmentItem(3, "Cả hai"),
                    )
                textSize = 14f
                value =
                    when (filterRequest.image) {
                        true -> options?.first()
                        false -> options!![1]
                        else -> {
                            options?.last()
                        }
                    }
            }
            segmented<SegmentItem>(6) {
                tintColor = ContextCompat.getColor(requireContext(), R.color.blue)
                title = "Hiển thị trước"
                options =
                    listOf(
                        SegmentItem(1, "Mới nhất"),
                        SegmentItem(2, "Cũ nhất"),
                    )
                textSize = 14f
                // Only true selects id 1. Both false and null fall to the last option, id 2.
                value =
                    when (filterRequest.newestFirst) {
                        true -> options?.first()
                        else -> options?.last()
                    }
            }
        }
        // Registered after the form is built so that the autoComplete2 elements get their custom
        // view binder.
        formBuildHelper.registerCustomViewBinder(FormAutoCompleteViewBinder2<String>(requireContext(), formBuildHelper, null).viewBinder)

        // These casts are unchecked and depend only on the tags and element types declared in the
        // form above.
        topicElement = formBuildHelper.getFormElement(0) as FormAutoCompleteElement2<String>
        phraseElement = formBuildHelper.getFormElement(1) as FormMultiLineEditTextElement
        phraseTypeElement = formBuildHelper.getFormElement(2) as FormAutoCompleteElement2<String>
        exampleElement = formBuildHelper.getFormElement(3) as FormMultiLineEditTextElement
        selectionElement = formBuildHelper.getFormElement(4) as FormSegmentedElement<SegmentItem>
        imageElement = formBuildHelper.getFormElement(5) as FormSegmentedElement<SegmentItem>
        displayElement = formBuildHelper.getFormElement(6) as FormSegmentedElement<SegmentItem>
    }

    private fun filter() {
        // If the form is invalid, nothing is emitted and the screen stays open.
        if (!formBuildHelper.isValidForm) return

        val topic = topicElement.valueAsString
        val phrase = phraseElement.valueAsString
        val phraseType = phraseTypeElement.valueAsString
        val example = exampleElement.valueAsString

        // Segment ids: 1 = yes, 2 = no, anything else = no filter
        val selected = when (selectionElement.value?.id) {
            2 -> false
            1 -> true
            else -> null
        }
        val hasImage = when (imageElement.value?.id) {
            2 -> false
            1 -> true
            else -> null
        }
        // Only id 1 gives true. A missing selection gives false rather than null, unlike the two
        // filters above.
        val newestFirst = displayElement.value?.id == 1

        // Arguments are positional, with topic last. The order must match the
        // VocabStoreFilterRequest constructor, or fields of the same type would silently swap.
        val filterRequest = VocabStoreFilterRequest(
            phrase, phraseType, example, selected, hasImage, newestFirst, topic
        )
        // The event goes to this fragment's observable source before the pop, so subscribers
        // receive it while the fragment is still attached.
        onNext(
            VocabStoreFilterUiEvent.Filter(
                filterRequest
            )
        )
        navController.pop(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear(), unlike dispose(), leaves the CompositeDisposable reusable. A view recreated on
        // the same fragment can therefore add its click subscription again.
        view?.hideKeyboard()
        compositeDisposable.clear()
        // Drops the view references so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentVocabStoreFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        val TAG: String = VocabStoreFilterFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): VocabStoreFilterFragment {
            return VocabStoreFilterFragment()
        }
    }
}
