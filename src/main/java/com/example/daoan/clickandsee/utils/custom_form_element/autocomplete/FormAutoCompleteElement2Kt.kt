@file:JvmName("FormAutoCompleteElement2Kt")

package com.example.daoan.clickandsee.utils.custom_form_element.autocomplete

import com.thejuki.kformmaster.helper.FormBuildHelper

fun <T> FormBuildHelper.autoComplete2(tag: Int = -1, init: FormAutoCompleteElement2<T>.() -> Unit): FormAutoCompleteElement2<T> {
    // init runs before the element is added, so it joins the form fully configured.
    return addFormElement(FormAutoCompleteElement2<T>(tag).apply(init))
}

/**
 * Without a type argument, T could only be inferred from assignments in the block, which builder
 * inference does not use; this overload takes over then.
 */
@JvmName("autoComplete2Any")
fun FormBuildHelper.autoComplete2(tag: Int = -1, init: FormAutoCompleteElement2<Any?>.() -> Unit) =
    autoComplete2<Any?>(tag, init)
