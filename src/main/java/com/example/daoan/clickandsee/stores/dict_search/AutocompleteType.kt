/*
 * Two kinds of autocomplete entry; CustomSpannableString parcels one by its constant name.
 */
package com.example.daoan.clickandsee.stores.dict_search

enum class AutocompleteType {
    History, NewResult
}
