/*
 * A dialog fragment for typing a dictionary search and picking a phrase. Typed text goes to
 * DictSearchFeature as EditTextChanged events, and the feature's view models come back through
 * accept, where a model watcher fills the suggestion list. Tapping a suggestion or triggering an
 * editor action saves the phrase to word history and then opens DictResultFragment. Views and
 * listeners are built in onViewCreated before the bindings start, and Initialize is sent
 * afterwards. onDestroyView disposes the feature and subscriptions, and onDestroy notifies the
 * listener.
 */
package com.example.daoan.clickandsee.ui.dict_search

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.badoo.mvicore.ModelWatcher
import com.badoo.mvicore.byRef
import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.data.model.WordHistory
import com.example.daoan.clickandsee.data.repository.WordHistoryRepository
import com.example.daoan.clickandsee.databinding.FragmentDictSearchBinding
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString
import com.example.daoan.clickandsee.stores.dict_search.DictSearchFeature
import com.example.daoan.clickandsee.stores.dict_search.DictSearchUiEvent
import com.example.daoan.clickandsee.stores.dict_search.DictSearchViewModel
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment
import com.example.daoan.clickandsee.ui.dict_search.adapters.DictSearchAdapter
import com.example.daoan.clickandsee.ui.dict_search.interfaces.DictSearchInterface
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.example.daoan.clickandsee.utils.showKeyboard
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class DictSearchFragment :
    ObservableSourceFragmentDialog<DictSearchUiEvent>(), Consumer<DictSearchViewModel> {
    private var _binding: FragmentDictSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val feature: DictSearchFeature by inject()
    /**
     * Koin injection is lazy, so this resolves on first use in onViewCreated, with this fragment
     * as the lifecycle owner plus the injected feature.
     */
    private val store: DictSearchBindings by inject { parametersOf(this, feature) }
    var listener: DictSearchInterface? = null
    private lateinit var recyclerAdapter: DictSearchAdapter

    private val wordHistoryRepository: WordHistoryRepository by inject()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable so each navigation can drop a pending history insert
     * without touching the UI subscriptions.
     */
    private val wordHistoryDisposable = CompositeDisposable()

    /**
     * Last text forwarded to the feature, used to suppress repeated events carrying identical
     * text.
     */
    private var textChanged = ""

    companion object {
        val TAG: String = DictSearchFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = DictSearchFragment()
    }

    private val watcher: ModelWatcher<DictSearchViewModel> = modelWatcher {
        // byRef fires only when a new list instance arrives. Empty lists are ignored, so the
        // previous suggestions stay visible.
        watch(DictSearchViewModel::autocompleteList, byRef()) { list ->
            if (list.isNotEmpty()) {
                recyclerAdapter.setData(list)
                // Jumps to the first item so the top of a freshly replaced list is shown.
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun accept(model: DictSearchViewModel) {
        watcher.invoke(model)
    }

    override fun setAnimation(): Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setUpView creates recyclerAdapter, which listen subscribes to and which
        // the watcher uses once the bindings start delivering models.
        setUpView()
        listen()
        store.setup(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sent after onViewCreated has set up the bindings.
        onNext(DictSearchUiEvent.Initialize)
    }

    private fun setUpView() {
        binding.searchBar.editText.requestFocus()
        val editText = binding.searchBar.editText
        editText.showKeyboard()

        setUpRecyclerView()
    }

    private fun listen() {
        binding.searchBar.back.setOnClickListener {
            view?.hideKeyboard()
            dismiss()
        }

        binding.recyclerView.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            // Returning false leaves the touch for the RecyclerView, so scrolling and item clicks
            // still work.
            false
        }

        compositeDisposable.add(recyclerAdapter.clickEvent.subscribe {
            navigateToDictResult(it)
        })

        compositeDisposable.add(binding.searchBar.editText.editorActions()
            .subscribe {
                // Any editor action submits the current text exactly as typed, even when it is
                // empty.
                navigateToDictResult(binding.searchBar.editText.text.toString())
            })

        compositeDisposable.add(binding.searchBar.editText.textChanges()
            .skipInitialValue()
            .subscribe {
                val text = it.toString()
                // If the text becomes "a" while textChanged is already "a", no event is sent.
                if (textChanged != text) {
                    textChanged = text
                    onNext(DictSearchUiEvent.EditTextChanged(textChanged))
                }
            })
    }

    private fun navigateToDictResult(text: String) {
        // Disposing the previous insert stops its callback, so only the latest submission can open
        // a result dialog.
        wordHistoryDisposable.clear()
        wordHistoryDisposable.add(
            wordHistoryRepository.insertAll(
                WordHistory(
                    time = Date().time,
                    phrase = text
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.hideKeyboard()
                    // The result dialog opens only from the insert's success callback, as a child
                    // of this dialog.
                    DictResultFragment.newInstance(
                        DictResultInput(
                            phrase = text
                        )
                    )
                        .show(childFragmentManager, DictResultFragment.TAG)
                })
    }

    private fun setUpRecyclerView() {
        // Starts empty; the watcher later fills it through setData.
        val mutableList = arrayListOf<CustomSpannableString>()
        recyclerAdapter = DictSearchAdapter(mutableList)
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(activity)
            // Disables item animations when rows change.
            itemAnimator = null
            // The divider takes its orientation from a default LinearLayoutManager, which is
            // vertical.
            addItemDecoration(
                DividerItemDecoration(
                    binding.recyclerView.context,
                    layoutManager.orientation
                )
            )
            adapter = recyclerAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The feature is disposed together with the view, alongside both subscription groups.
        feature.dispose()
        wordHistoryDisposable.clear()
        compositeDisposable.clear()
        // Dropping the binding releases the view hierarchy after the view is destroyed.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener hears of the dismissal once and is then cleared.
        listener?.onDismiss()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clearing these flags lets the dialog window take focus and work with the input method,
        // so the keyboard can serve the search field.
        dialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        // Keeps the soft keyboard visible whenever this window has focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog attaches the returned root itself.
        _binding = FragmentDictSearchBinding.inflate(inflater, container, false)
        return binding.root
    }
}
