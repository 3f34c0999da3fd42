/*
 * Creates a FormSwitchElement2 with the given tag and runs init on it before addFormElement, so
 * its values are set before it is registered; returns what addFormElement returns.
 */
@file:JvmName("FormSwitchElement2Kt")

package com.example.daoan.clickandsee.utils.custom_form_element.custom_switch

import com.thejuki.kformmaster.helper.FormBuildHelper

inline fun <T> FormBuildHelper.customSwitch(tag : Int = -1, init: FormSwitchElement2<T>.() -> Unit): FormSwitchElement2<T> {
    val formItem =  FormSwitchElement2<T>(tag)
    formItem.init()
    return addFormElement(formItem)
}
