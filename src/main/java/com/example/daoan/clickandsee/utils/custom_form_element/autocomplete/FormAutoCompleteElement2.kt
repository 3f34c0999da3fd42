package com.example.daoan.clickandsee.utils.custom_form_element.autocomplete

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import com.thejuki.kformmaster.model.BaseFormElement

/**
 * Text element with suggestions from arrayAdapter. The value is the typed (or picked) text.
 */
class FormAutoCompleteElement2<T>(tag: Int = -1) : BaseFormElement<T>(tag) {
    var arrayAdapter: ArrayAdapter<*>? = null

    override fun displayNewValue() {
        val view = editView as? AutoCompleteTextView ?: return
        // false: showing a value set by code must not open the suggestion list.
        if (view.text.toString() != valueAsString) view.setText(valueAsString, false)
    }
}
