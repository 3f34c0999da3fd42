/*
 * Events the view emits: a text edit carrying its new value, or an initialization signal.
 */
package com.example.daoan.clickandsee.stores.dict_search

sealed class DictSearchUiEvent {

    data class EditTextChanged(val text: String): DictSearchUiEvent()
    object Initialize: DictSearchUiEvent()
}
