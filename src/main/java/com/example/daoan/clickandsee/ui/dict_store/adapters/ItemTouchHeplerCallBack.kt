/*
 * Drives ItemTouchHelper for the dictionary store list. Only view holders that implement
 * ItemSelectedListener can move, and only up or down. Each move goes to
 * ItemTouchHelperListener.onItemMove with both adapter positions, and its return value tells the
 * helper whether the move happened. A holder gets onItemSelected when a drag starts and
 * onItemCleared when the helper is done with it.
 */
package com.example.daoan.clickandsee.ui.dict_store.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.daoan.clickandsee.ui.dict_store.interfaces.ItemSelectedListener
import com.example.daoan.clickandsee.ui.dict_store.interfaces.ItemTouchHelperListener

/**
 * Up/down dragging of the rows that implement ItemSelectedListener (the header row stays put).
 * Drags start from the row's handle (ItemTouchHelper.startDrag), not by long press; no swiping.
 */
class ItemTouchHeplerCallBack(private val listener: ItemTouchHelperListener) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    /**
     * Any other holder, such as the header, gets zero flags and cannot be dragged; swipe flags are
     * always 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is ItemSelectedListener) makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) else 0

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        listener.onItemMove(recyclerView, viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-idle state, which can only be a drag since swiping is off, selects the holder;
        // the idle call, whose holder may be null, is skipped.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) (viewHolder as? ItemSelectedListener)?.onItemSelected()
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? ItemSelectedListener)?.onItemCleared()
    }
}
