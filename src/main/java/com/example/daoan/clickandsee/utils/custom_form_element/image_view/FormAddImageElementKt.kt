/*
 * Form builder helper that creates the element with tag, applies init, then registers it with
 * addFormElement.
 */
@file:JvmName("FormAddImageElementKt")

package com.example.daoan.clickandsee.utils.custom_form_element.image_view

import com.thejuki.kformmaster.helper.FormBuildHelper

fun FormBuildHelper.customImageView(
    tag: Int = -1, init: FormAddImageElement.() -> Unit)
        : FormAddImageElement {
    return addFormElement(FormAddImageElement(tag).apply(init))
}
