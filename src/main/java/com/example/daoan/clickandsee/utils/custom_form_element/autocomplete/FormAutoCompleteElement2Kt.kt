@file:JvmName("FormAutoCompleteElement2Kt")

package com.example.daoan.clickandsee.utils.custom_form_element.autocomplete

import com.thejuki.kformmaster.helper.FormBuildHelper

/**
 * Callers give no type argument (the element's T could not be inferred from the block), so the
 * element is made as FormAutoCompleteElement2<Any?>.
 */
fun FormBuildHelper.autoComplete2(tag: Int = -1, init: FormAutoCompleteElement2<Any?>.() -> Unit): FormAutoCompleteElement2<Any?> {
    // init runs before the element is added, so it joins the form fully configured.
    return addFormElement(FormAutoCompleteElement2<Any?>(tag).apply(init))
}
