/*
 * Models a form switch whose value is always meant to be onValue or offValue; clear resets it to
 * offValue, and displayNewValue checks the SwitchCompat edit view whenever isOn holds.
 */
package com.example.daoan.clickandsee.utils.custom_form_element.custom_switch

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.thejuki.kformmaster.model.BaseFormElement

class FormSwitchElement2<T>(tag : Int = -1) : BaseFormElement<T>(tag){
    var onValue: T? = null
    var offValue: T? = null
    var isDisabled = false
    override fun clear() { setValue(offValue) }
    /**
     * A null onValue or null value counts as off, so two nulls never read as on.
     */
    fun isOn(): Boolean = if (onValue == null || value == null) false else onValue == value

    override fun displayNewValue() {
        val showView: View? = editView
        if (showView != null && showView is SwitchCompat) {
            (showView as SwitchCompat).setChecked(isOn())
        }
    }
}
