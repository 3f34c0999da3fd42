/*
 * Shows a dialog with a settings form for a flash-card game and sends the chosen values out as a
 * save event. A model arrives through accept and only seeds the form's starting values. The form
 * is built in onViewCreated with the form helper, and its four elements are then looked up by the
 * ids 1 to 4. When Apply is pressed and the form is valid, the values are read back, defaults fill
 * any nulls, and a Save event is passed to onNext before the dialog closes.
 */
package com.example.daoan.clickandsee.ui.vocabulary.flash_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.data.dto.SegmentItem
import com.example.daoan.clickandsee.databinding.VocabStoreGameSettingsViewBinding
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsViewModel
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.header
import com.thejuki.kformmaster.helper.number
import com.thejuki.kformmaster.helper.segmented
import com.thejuki.kformmaster.helper.switch
import com.thejuki.kformmaster.model.FormNumberEditTextElement
import com.thejuki.kformmaster.model.FormSegmentedElement
import com.thejuki.kformmaster.model.FormSwitchElement
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FlashCardsGameSettingsFragment :
        ObservableSourceFragmentDialog<FlashCardsGameSettingsUiEvent>(),
        Consumer<FlashCardsGameSettingsViewModel> {
    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * fails the non-null assertion.
     */
    private var _binding: VocabStoreGameSettingsViewBinding? = null
    private val binding get() = _binding!!

    /**
     * Read only while the form is built, so a model set after onViewCreated does not change the
     * fields already shown.
     */
    var model: FlashCardsGameSettingsViewModel? = null
    /**
     * Resolved from Koin on first access, with this fragment passed as the parameter.
     */
    private val scope: FlashCardsGameSettingsBindings by inject { parametersOf(this) }

    /**
     * These lateinit fields are assigned at the end of setUpForm; the Apply handler reads them
     * only when clicked, which is after setUpForm has run.
     */
    private lateinit var formBuildHelper: FormBuildHelper
    private lateinit var numberOfFlashCards: FormNumberEditTextElement
    private lateinit var autoPlay: FormSwitchElement<Boolean>
    private lateinit var backgroundAudio: FormSwitchElement<Boolean>
    private lateinit var displayElement: FormSegmentedElement<SegmentItem?>

    companion object {
        val TAG = FlashCardsGameSettingsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): FlashCardsGameSettingsFragment {
            return FlashCardsGameSettingsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.setup(this)
    }

    override fun accept(model: FlashCardsGameSettingsViewModel) {
        this.model = model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Apply listener reads formBuildHelper only at click time, so wiring it before the
        // form exists is fine.
        setUpNavBar()
        setUpForm()
    }

    private fun setUpNavBar() {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.applyBtn.setOnClickListener {
            if (formBuildHelper.isValidForm) {
                // An empty or non-numeric entry falls back to 10 cards, and a missing switch value
                // falls back to true.
                val numOfFlashCards = numberOfFlashCards.value?.toIntOrNull() ?: 10
                val autoPlay = autoPlay.value ?: true
                val backgroundAudio = backgroundAudio.value ?: true
                // Segment id 1 is the first option, so it means the phrase is shown first, and id
                // 2 means it is not.
                val showPhraseFirst = displayElement.value?.id == 1

                // The arguments are positional, so this order must match the order of Save's
                // parameters.
                onNext(
                        FlashCardsGameSettingsUiEvent.Save(
                                numOfFlashCards,
                                backgroundAudio,
                                autoPlay,
                                showPhraseFirst
                        )
                )
                dismiss()
            } else {
                // Only the number field has a validity check, so it is the only element that can
                // make the form invalid.
                numberOfFlashCards.error = "Nằm trong khoảng từ 3 đến 100"
            }
        }
    }

    private fun setUpForm() {
        // Returning false leaves the touch unconsumed, so the list still scrolls after the
        // keyboard is hidden.
        binding.recyclerView.setOnTouchListener { v, _ ->
            hideKeyboard(v)
            false
        }
        formBuildHelper =
                form(requireContext(), binding.recyclerView) {

                    // Game settings
                    header {
                        title = "Số lượng"
                        isCollapsible = false
                    }
                    // The ids 1 to 4 given here are the keys that getFormElement uses below, so
                    // the two sets must stay in step.
                    number(1) {
                        title = "Thẻ mỗi lần học"
                        val min = 3
                        val max = 100
                        setValue(model?.numberOfFlashCards.toString())
                        isNumbersOnly = true
                        // A value that does not parse becomes min and passes; for example, an
                        // empty field counts as 3 and is valid, while 2 or 101 fail.
                        validityCheck = {
                            ((value?.toIntOrNull() ?: min) in min..max)
                        }
                    }

                    header {
                        title = "Âm thanh"
                        isCollapsible = false
                    }
                    switch(2) {
                        value = model?.autoPlay
                        title = "Tự động phát âm"
                        onValue = true
                        offValue = false
                    }
                    switch(3) {
                        value = model?.backgroundSound
                        title = "Nhạc nền"
                        onValue = true
                        offValue = false
                    }

                    header {
                        title = "Hiển thị"
                        isCollapsible = false
                    }
                    segmented(4) {
                        title = "Hiển thị trước"
                        val items =
                                listOf(
                                        SegmentItem(
                                                id = 1,
                                                name = "Từ vựng"
                                        ),
                                        SegmentItem(
                                                id = 2,
                                                name = "Nghĩa"
                                        )
                                )
                        options = items

                        tintColor = ContextCompat.getColor(requireContext(), R.color.blue)
                        textSize = 14f

                        // This mirrors the id 1 check on Apply: true selects the first segment,
                        // and false or a null model selects the last.
                        value = if (model?.showPhraseFirst == true) options?.first()
                        else options?.last()
                    }
                }

        // Each cast assumes the element type declared above for that id, and a mismatch throws
        // ClassCastException.
        numberOfFlashCards = formBuildHelper.getFormElement(1) as FormNumberEditTextElement
        autoPlay = formBuildHelper.getFormElement(2) as FormSwitchElement<Boolean>
        backgroundAudio = formBuildHelper.getFormElement(3) as FormSwitchElement<Boolean>
        displayElement = formBuildHelper.getFormElement(4) as FormSegmentedElement<SegmentItem?>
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
        // The view is inflated without being attached, because the dialog adds the returned root
        // itself.
        _binding = VocabStoreGameSettingsViewBinding.inflate(inflater, container, false)
        return binding.root
    }
}
