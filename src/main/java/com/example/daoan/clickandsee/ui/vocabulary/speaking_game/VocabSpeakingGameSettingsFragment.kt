/*
 * Shows a dialog form for the vocabulary speaking game settings: a word count per session and a
 * background music switch. An injected store is wired to the fragment in onCreate. The store
 * pushes view models through accept, and the fragment emits UI events through the inherited
 * onNext. When the view is created, the form is built from the last model received. Apply
 * validates the count, emits one Save event and dismisses the dialog.
 */
package com.example.daoan.clickandsee.ui.vocabulary.speaking_game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.VocabStoreGameSettingsViewBinding
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsViewModel
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.header
import com.thejuki.kformmaster.helper.number
import com.thejuki.kformmaster.helper.switch_
import com.thejuki.kformmaster.model.FormNumberEditTextElement
import com.thejuki.kformmaster.model.FormSwitchElement
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class VocabSpeakingGameSettingsFragment :
    ObservableSourceFragmentDialog<VocabSpeakingGameSettingsUiEvent>(),
    Consumer<VocabSpeakingGameSettingsViewModel> {

    companion object {
        val TAG: String = VocabSpeakingGameSettingsFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(): VocabSpeakingGameSettingsFragment {
            return VocabSpeakingGameSettingsFragment()
        }
    }

    /**
     * The store is created by Koin with this fragment as its parameter, and setup(this) in
     * onCreate links the two before any view exists.
     */
    private val store: VocabSpeakingGameSettingsBindings by inject { parametersOf(this) }
    private var _binding: VocabStoreGameSettingsViewBinding? = null
    /**
     * The binding is non-null only between onCreateView and onDestroyView, so it must not be read
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * The model is null until the store calls accept, and it is only read when the form is built.
     */
    private var model: VocabSpeakingGameSettingsViewModel? = null

    private lateinit var numberOfVocabs: FormNumberEditTextElement
    private lateinit var backgroundAudio: FormSwitchElement<Boolean>
    private lateinit var formBuildHelper: FormBuildHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.store.setup(this)
    }

    override fun accept(model: VocabSpeakingGameSettingsViewModel) {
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
            if (!formBuildHelper.isValidForm) {
                numberOfVocabs.setError("Nằm trong khoảng từ 3 đến 100")
                return@setOnClickListener
            }

            // Fallbacks apply when a value is missing: a blank count becomes 10 and an unset
            // switch becomes true.
            this.onNext(
                VocabSpeakingGameSettingsUiEvent.Save(
                    numberOfVocabs.value?.toIntOrNull() ?: 10,
                    backgroundAudio.value ?: true
                )
            )
            this.dismiss()
        }
    }

    private fun setUpForm() {
        binding.recyclerView.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            // Returning false means the touch is not consumed, so the list still scrolls after the
            // keyboard is hidden.
            false
        }

        formBuildHelper = form(requireContext(), binding.recyclerView) {
            header {    // GROUP HEADER
                setTitle("Số lượng")
                setCollapsible(false)
            }
            number(1) {
                // A blank or non-numeric value is checked as 3, so it passes: a blank field is
                // valid here and is then saved as 10. An entry of 150 fails and shows the range
                // message.
                setValidityCheck { (value?.toIntOrNull() ?: 3) in 3..100 }
                setTitle("Từ vựng mỗi lần học")
                // The form reads the model only once, so models accepted after the view is built
                // do not refresh these fields.
                setValue(model?.numberOfVocabs.toString())
                setNumbersOnly(true)
            }

            header {    // GROUP HEADER
                setTitle("Âm thanh")
                setCollapsible(false)
            }
            switch_(3) {
                setTitle("Nhạc nền")
                setValue(model?.backgroundSound)
                setOnValue(true)
                setOffValue(false)
            }
        }
        // The ids 1 and 3 must match the ids passed to number and switch_ above, or these casts
        // fail.
        numberOfVocabs = formBuildHelper.getFormElement(1) as FormNumberEditTextElement
        backgroundAudio = formBuildHelper.getFormElement(3) as FormSwitchElement<Boolean>
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VocabStoreGameSettingsViewBinding.inflate(inflater, container, false)
        return binding.root
    }
}
