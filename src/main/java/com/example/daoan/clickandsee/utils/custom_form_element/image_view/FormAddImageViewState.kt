/*
 * View state for image rows that adds nothing to the library's base form state.
 */
package com.example.daoan.clickandsee.utils.custom_form_element.image_view

import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.thejuki.kformmaster.state.BaseFormViewState

class FormAddImageViewState(viewHolder: ViewHolder) : BaseFormViewState(viewHolder)
