/*
 * Shows the listening-game settings as a dialog with a form for the word count and a
 * background-sound switch, and emits a Save event when the user applies it. The form is filled
 * from the view model last passed to accept, so that model must arrive before onViewCreated builds
 * the form. onCreate hands the fragment to the injected bindings object's setup. Apply sends the
 * form values through onNext and closes the dialog, but only when the form is valid.
 */
package com.example.daoan.clickandsee.ui.vocabulary.listening_game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.VocabStoreGameSettingsViewBinding
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsViewModel
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.header
import com.thejuki.kformmaster.helper.number
import com.thejuki.kformmaster.helper.switch
import com.thejuki.kformmaster.model.FormNumberEditTextElement
import com.thejuki.kformmaster.model.FormSwitchElement

import io.reactivex.functions.Consumer

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class VocabListeningGameSettingsFragment :
    ObservableSourceFragmentDialog<VocabListeningGameSettingsUiEvent>(),
    Consumer<VocabListeningGameSettingsViewModel> {

    /**
     * Resolved lazily on first use, with this fragment passed to the injector as a parameter.
     */
    private val scope: VocabListeningGameSettingsBindings by inject { parametersOf(this) }

    /**
     * Stays null until accept is called, and the form reads it only once, when it is built.
     */
    private var model: VocabListeningGameSettingsViewModel? = null

    private lateinit var formBuildHelper: FormBuildHelper
    private lateinit var numberOfVocabs: FormNumberEditTextElement
    private lateinit var backgroundAudio: FormSwitchElement<Boolean>
    private var _binding: VocabStoreGameSettingsViewBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.setup(this)
    }

    override fun accept(model: VocabListeningGameSettingsViewModel) {
        this.model = model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpNavBar()
        setUpForm()
    }

    private fun setUpNavBar() {
        binding.toolbar.setNavigationOnClickListener {
            this.dismiss()
        }

        binding.applyBtn.setOnClickListener {
            // On an invalid form the error is shown and the early return keeps the dialog open.
            if (formBuildHelper.isValidForm() == false) {
                numberOfVocabs.error = "Nằm trong khoảng từ 3 đến 100"
                return@setOnClickListener
            } else {
                // Falls back to 10 words and sound on when the fields hold no usable value.
                onNext(
                    VocabListeningGameSettingsUiEvent.Save(
                        numberOfVocabs.value?.toIntOrNull() ?: 10,
                        backgroundAudio.value ?: true
                    )
                )
            }
            // Reached only after a Save event is sent.
            this.dismiss()
        }
    }

    private fun setUpForm() {
        binding.recyclerView.setOnTouchListener { view, _ ->
            view.hideKeyboard()
            // Returning false leaves the touch unconsumed, so the list still scrolls after the
            // keyboard is hidden.
            false
        }

        formBuildHelper = form(requireContext(), binding.recyclerView) {
            header {
                title = "Số lượng"
                collapsible = false
            }
            number(1) {
                title = "Từ mỗi lần học"
                value = model?.numberOfVocabs.toString()
                numbersOnly = true
                // Blank or non-numeric text counts as 3 here, so it passes the check: for "abc",
                // toIntOrNull gives null, which becomes 3 and lies in 3..100. Save then sends 10.
                validityCheck = {
                    val count = value?.toIntOrNull() ?: 3
                    3.rangeTo(100).contains(count)
                }
            }
            header {
                title = "Âm thanh"
                collapsible = false
            }
            // Tag 3 must match the lookup below.
            switch<Boolean>(3) {
                title = "Nhạc nền"
                value = model?.backgroundSound
                onValue = true
                offValue = false
            }
        }
        // Elements are looked up by the tags given above
        numberOfVocabs = formBuildHelper.getFormElement(1)
        backgroundAudio = formBuildHelper.getFormElement(3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VocabStoreGameSettingsViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        _binding = null
    }

    companion object {
        val TAG: String = VocabListeningGameSettingsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): VocabListeningGameSettingsFragment {
            return VocabListeningGameSettingsFragment()
        }
    }
}
