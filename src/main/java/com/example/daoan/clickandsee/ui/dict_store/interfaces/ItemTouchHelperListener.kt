package com.example.daoan.clickandsee.ui.dict_store.interfaces

import androidx.recyclerview.widget.RecyclerView

/**
 * Moves one item between two adapter positions of the given list.
 */
interface ItemTouchHelperListener {

    /**
     * @param fromPosition - original position of the moved item
     * @param toPosition - target position for the moved item
     */
    fun onItemMove(
        recyclerView: RecyclerView,
        fromPosition: Int,
        toPosition: Int
    ): Boolean
}
