// Stand-ins for KFormMaster's element models (com.thejuki:k-form-master, not served): header, text,
// text area, number, switch, segmented choice and multi-check-box picker.
package com.thejuki.kformmaster.model

import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView

class FormHeader(tag: Int = -1) : BaseFormElement<String>(tag) {
    var collapsible = false
    @get:JvmName("isCollapsibleAlias") @set:JvmName("setCollapsibleAlias")
    var isCollapsible: Boolean
        get() = collapsible
        set(v) { collapsible = v }

    fun setCollapsible(collapsible: Boolean): FormHeader { this.collapsible = collapsible; return this }
}

class FormSingleLineEditTextElement(tag: Int = -1) : BaseFormElement<String>(tag)

class FormMultiLineEditTextElement(tag: Int = -1) : BaseFormElement<String>(tag) {
    var maxLines = 4
}

class FormNumberEditTextElement(tag: Int = -1) : BaseFormElement<String>(tag) {
    /** Digits only; otherwise signed decimals are allowed. */
    var numbersOnly = false
    @get:JvmName("isNumbersOnlyAlias") @set:JvmName("setNumbersOnlyAlias")
    var isNumbersOnly: Boolean
        get() = numbersOnly
        set(v) { numbersOnly = v }

    fun setNumbersOnly(numbersOnly: Boolean): FormNumberEditTextElement { this.numbersOnly = numbersOnly; return this }
}

class FormSwitchElement<T>(tag: Int = -1) : BaseFormElement<T>(tag) {
    var onValue: T? = null
    var offValue: T? = null

    fun setOnValue(v: T?): FormSwitchElement<T> { onValue = v; return this }
    fun setOffValue(v: T?): FormSwitchElement<T> { offValue = v; return this }

    fun isOn(): Boolean = onValue != null && value == onValue

    override fun displayNewValue() {
        (editView as? CompoundButton)?.let { if (it.isChecked != isOn()) it.isChecked = isOn() }
    }
}

/** One choice among options, shown as a row of radio buttons labelled by toString(). */
class FormSegmentedElement<T>(tag: Int = -1) : BaseFormElement<T>(tag) {
    var options: List<T>? = null
    var tintColor = 0
    var textSize = 0f

    override fun displayNewValue() {
        val group = editView as? RadioGroup ?: return
        val i = options?.indexOfFirst { it == value } ?: -1
        if (i in 0 until group.childCount) group.check(group.getChildAt(i).id) else group.clearCheck()
    }
}

/** Several choices among options, picked in a dialog with check boxes. */
class FormPickerMultiCheckBoxElement<T : List<*>>(tag: Int = -1) : BaseFormElement<T>(tag) {
    var options: T? = null
    var dialogTitle: String? = null
    var onTouchDown: (() -> Unit)? = null

    override fun displayNewValue() {
        (editView as? TextView)?.text = value?.joinToString(", ") ?: ""
    }
}
