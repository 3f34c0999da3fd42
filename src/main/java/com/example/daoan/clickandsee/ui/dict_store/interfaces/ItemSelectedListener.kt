/*
 * Two parameterless callbacks, one for an item becoming selected and one for it being cleared.
 */
package com.example.daoan.clickandsee.ui.dict_store.interfaces

interface ItemSelectedListener {

    fun onItemSelected()

    fun onItemCleared()
}
