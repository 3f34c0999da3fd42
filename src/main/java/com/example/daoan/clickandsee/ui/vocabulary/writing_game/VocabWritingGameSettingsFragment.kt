/*
 * Shows a dialog form of settings for the vocabulary writing game and sends the chosen values back
 * as a Save event. In onCreate the injected bindings object is set up with this fragment, and
 * accept stores any view model it is handed. Once the view exists, setUpForm reads that stored
 * model once to seed the form fields, then keeps typed references to each element by its numeric
 * id. The apply button checks the form, builds the event from the current element values, passes
 * it to onNext and closes the dialog.
 */
package com.example.daoan.clickandsee.ui.vocabulary.writing_game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.VocabStoreGameSettingsViewBinding
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameType
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsViewModel
import com.example.daoan.clickandsee.utils.custom_form_element.custom_switch.FormSwitchElement2
import com.example.daoan.clickandsee.utils.custom_form_element.custom_switch.FormSwitchViewBinder2
import com.example.daoan.clickandsee.utils.custom_form_element.custom_switch.customSwitch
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

class VocabWritingGameSettingsFragment : ObservableSourceFragmentDialog<VocabWritingGameSettingsUiEvent>(), Consumer<VocabWritingGameSettingsViewModel> {

    private var _binding: VocabStoreGameSettingsViewBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * Koin resolves this with the fragment as its parameter, and setup in onCreate links the two.
     */
    private val scope: VocabWritingGameSettingsBindings by inject { parametersOf(this) }

    private var model: VocabWritingGameSettingsViewModel? = null

    private lateinit var formBuildHelper: FormBuildHelper
    private lateinit var numberOfVocabs: FormNumberEditTextElement
    private lateinit var autoPlay: FormSwitchElement<Boolean>
    private lateinit var backgroundAudio: FormSwitchElement<Boolean>
    private lateinit var seeMeaningAndWritingElement: FormSwitchElement2<Boolean>
    private lateinit var fillInTheBlankElement: FormSwitchElement<Boolean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        scope.setup(this)
    }

    /**
     * Only stores the model, and the form reads it just once in setUpForm, so a model that arrives
     * after the view is built does not change the fields already shown.
     */
    override fun accept(model: VocabWritingGameSettingsViewModel) {
        this.model = model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpNavBar()
        setUpForm()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        _binding = VocabStoreGameSettingsViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setUpNavBar() {
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        binding.applyBtn.setOnClickListener {
            // The only check is element 1's validityCheck, so an out-of-range count sets this
            // error and nothing is emitted.
            if (!formBuildHelper.isValidForm()) {
                numberOfVocabs.error = "Nằm trong khoảng từ 3 đến 100"
                return@setOnClickListener
            }

            // Meaning-and-writing is always included, matching the switch with id 4, which is
            // fixed on and disabled; fill-in-the-blank is added only when switch 5 is on.
            val activeGames = mutableListOf(VocabWritingGameType.SeeMeaningAndWriting)
            if (fillInTheBlankElement.isOn()) {
                activeGames.add(VocabWritingGameType.FillInTheBlank)
            }

            onNext(VocabWritingGameSettingsUiEvent
                    .Save(
                            numberOfVocabs = numberOfVocabs.value?.toIntOrNull() ?: 10,
                            autoPlay = autoPlay.value ?: true,
                            backgroundSound = backgroundAudio.value ?: true,
                            activeGames = activeGames
                    ))

            // Dismissed only after onNext, so the event is sent before the dialog closes.
            dismiss()
        }
    }

    private fun setUpForm() {
        // Hide the keyboard when the form list is touched
        binding.recyclerView.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            // Returning false leaves the touch unconsumed, so the list still scrolls and its rows
            // still get the event.
            false
        }

        val form = requireContext().form(binding.recyclerView) {
            header {
                title = "Số lượng"
                collapsible = false
            }

            // The ids 1 to 5 given here must match the getFormElement lookups and casts below, or
            // those casts fail.
            number(1) {
                validityCheck = {
                    val i = value?.toIntOrNull() ?: 3
                    i in 3..100
                }
                title = "Thẻ mỗi lần học"
                value = model?.numberOfVocabs.toString()
                numbersOnly = true
            }

            header {
                title = "Âm thanh"
                collapsible = false
            }

            switch_(2) {
                title = "Tự động phát âm"
                value = model?.autoPlay
                onValue = true
                offValue = false
            }

            switch_(3) {
                title = "Nhạc nền"
                value = model?.backgroundSound
                onValue = true
                offValue = false
            }

            header {
                title = "Loại câu hỏi"
                collapsible = false
            }


            customSwitch<Boolean>(4) {
                isDisabled = true
                title = "Nghĩa - Từ vựng"
                value = true
                onValue = true
                offValue = false
            }

            switch_(5) {
                title = "Điền từ / Câu hỏi - Đáp án"
                value = model?.activeGames?.contains(VocabWritingGameType.FillInTheBlank)
                onValue = true
                offValue = false
            }
        }

        formBuildHelper = form

        // Registers the binder for the FormSwitchElement2 type that customSwitch creates for
        // element 4.
        form.registerCustomViewBinder(FormSwitchViewBinder2(requireContext(), form, null).viewBinder)

        numberOfVocabs = form.getFormElement(1) as FormNumberEditTextElement
        autoPlay = form.getFormElement(2) as FormSwitchElement<Boolean>
        backgroundAudio = form.getFormElement(3) as FormSwitchElement<Boolean>
        seeMeaningAndWritingElement = form.getFormElement(4) as FormSwitchElement2<Boolean>
        fillInTheBlankElement = form.getFormElement(5) as FormSwitchElement<Boolean>
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the dialog holds no views once its view is destroyed, even though
        // the fragment itself may live on.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance() = VocabWritingGameSettingsFragment()

        /**
         * The simple class name, usable as the fragment tag when the dialog is shown.
         */
        val TAG: String = VocabWritingGameSettingsFragment::class.java.simpleName
    }
}
