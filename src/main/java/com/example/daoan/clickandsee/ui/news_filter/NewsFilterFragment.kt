/*
 * Shows a news filter form with one text field and two multi-select pickers, and sends the chosen
 * values back as a save event. Incoming view models go through a ModelWatcher that writes only the
 * changed fields into the form elements. The call order matters: onCreateView inflates the
 * binding, then onViewCreated wires the buttons and builds the form. Only after the elements are
 * looked up does it call store.setup. The binding is cleared in onDestroyView.
 */
package com.example.daoan.clickandsee.ui.news_filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.badoo.mvicore.ModelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.databinding.FragmentNewsFilterBinding
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterState
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterUiEvent
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterViewModel
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.example.daoan.clickandsee.utils.pop
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.multiCheckBox
import com.thejuki.kformmaster.helper.text
import com.thejuki.kformmaster.model.FormPickerMultiCheckBoxElement
import com.thejuki.kformmaster.model.FormSingleLineEditTextElement
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The fragment plays two roles: it emits UI events through onNext and receives view models through
 * accept.
 */
class NewsFilterFragment: ObservableSourceFragment<NewsFilterUiEvent>(),
    Consumer<NewsFilterViewModel>{
    private lateinit var termElement: FormSingleLineEditTextElement
    private lateinit var categoryElement: FormPickerMultiCheckBoxElement<List<String>>
    private lateinit var domainElement: FormPickerMultiCheckBoxElement<List<String>>

    private val feature by inject<NewsFilterFeature>()
    /**
     * Resolved lazily with this fragment and the feature as parameters, so nothing is created
     * until setUpView first uses it.
     */
    private val store by inject<NewsFilterBindings>{ parametersOf(this, feature)}
    /**
     * The term is compared by equality, but the lists are compared by reference, so a new list
     * with the same contents still rewrites options or value. Each callback writes to a lateinit
     * element and fails if a model arrives before setUpView has assigned it.
     */
    private val watcher = ModelWatcher.Builder<NewsFilterViewModel>().apply {
        watch(NewsFilterViewModel::term, { old, new -> old != new }) {
            termElement.value = it
        }
        watch(NewsFilterViewModel::allCategories, { old, new -> old !== new }) {
            categoryElement.options = it
        }
        watch(NewsFilterViewModel::categories, { old, new -> old !== new }) {
            categoryElement.value = it
        }
        watch(NewsFilterViewModel::allDomains, { old, new -> old !== new }) {
            domainElement.options = it
        }
        watch(NewsFilterViewModel::domains, { old, new -> old !== new }) {
            domainElement.value = it
        }
    }.build()
    private lateinit var formBuilder: FormBuildHelper
    private var _binding: FragmentNewsFilterBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding: FragmentNewsFilterBinding get() = _binding!!

    override fun accept(model: NewsFilterViewModel) {
        watcher.invoke(model)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listen()
        setUpView(view)
    }

    private fun listen() {
        binding. backBtn.setOnClickListener{
            navController.pop(true)
        }
        binding.filterBtn.setOnClickListener {
            // An unselected picker has a null value, so it becomes an empty list rather than null
            // in the state.
            val term = termElement.valueAsString
            val categories: List<String> = categoryElement.value ?: emptyList()
            val domains: List<String> = domainElement.value ?: emptyList()
            // The constructor arguments go in the order domains, categories, term.
            val newState = NewsFilterState(domains, categories, term)
            // The save event is emitted before navigation pops, so it is sent while the fragment
            // is still on screen.
            onNext(NewsFilterUiEvent.Save(newState))
            navController.pop(true)
        }
        // The listener returns false so the touch is not consumed and the list still scrolls after
        // the keyboard is hidden.
        binding.recyclerView.setOnTouchListener{v, _ ->
            v.hideKeyboard()
            false
        }
    }

    private fun setUpView(view: View) {
        formBuilder = form(requireContext(), binding.recyclerView) {
            // The ids 1, 2 and 3 are the keys that getFormElement uses below and must stay in step
            // with it.
            text(1) {
                title = "Tiêu đề"
            }

            multiCheckBox<List<String>>(2) {
                title = "Chủ đề"
                dialogTitle = "Chọn chủ đề"
                options = listOf()
                value = listOf()
                onTouchDown = { view.hideKeyboard() }
            }

            multiCheckBox<List<String>>(3) {
                title = "Nguồn"
                dialogTitle = "Chọn nguồn"
                options = listOf()
                value = listOf()
                onTouchDown = { view.hideKeyboard() }
            }
        }

        // Retrieve RecyclerView Form Elements
        termElement = formBuilder.getFormElement(1)
            as FormSingleLineEditTextElement

        // Because of type erasure, the List<String> type argument of this cast is not checked at
        // runtime.
        categoryElement = formBuilder.getFormElement(2)
                as FormPickerMultiCheckBoxElement<List<String>>
        domainElement = formBuilder.getFormElement(3)
                as FormPickerMultiCheckBoxElement<List<String>>

        // This runs last because store setup can deliver models whose watcher callbacks need all
        // three elements assigned.
        store.setup(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The keyboard is hidden while the view still exists, before the binding is dropped.
        view?.hideKeyboard()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewsFilterBinding.inflate(inflater, container, false)
        return binding.root
    }
    companion object{
        @JvmStatic
        fun newInstance() : NewsFilterFragment {
            return NewsFilterFragment()
        }
    }
}
