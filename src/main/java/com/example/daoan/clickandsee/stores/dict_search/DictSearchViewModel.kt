/*
 * Data handed to the view, holding only the autocomplete entries.
 */
package com.example.daoan.clickandsee.stores.dict_search

data class DictSearchViewModel(
    val autocompleteList: List<CustomSpannableString>
)
