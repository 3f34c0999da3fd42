/*
 * Callbacks for deleting a Dictionary, reporting a reordered list as a whole, and starting a drag
 * on a given ViewHolder.
 */
package com.example.daoan.clickandsee.ui.dict_store.interfaces

import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.data.model.Dictionary

interface AvailableDictionaryInterface {

    fun onClickDelete(dict: Dictionary)
    fun onItemReorder(dictionaryStore: List<Dictionary>)
    fun onItemDrag(viewHolder: RecyclerView.ViewHolder)
}
