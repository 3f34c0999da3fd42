/*
 * Events the dictionary list screen sends: a delete, a switch flipped to a given value, or a
 * reorder.
 */
package com.example.daoan.clickandsee.stores.dict_store

import com.example.daoan.clickandsee.data.model.Dictionary

sealed class AvailableDictionaryUiEvent {
    data class DeleteTapped(val dict: Dictionary) : AvailableDictionaryUiEvent()
    data class ToggleSwitchTapped(val dict: Dictionary, val value: Boolean) : AvailableDictionaryUiEvent()
    /**
     * Carries the whole list in its new order, not a single moved item.
     */
    data class Reorder(val dictionaryStore: List<Dictionary>) : AvailableDictionaryUiEvent()
}
