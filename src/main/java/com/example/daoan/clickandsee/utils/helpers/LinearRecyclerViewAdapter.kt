/*
 * Base RecyclerView adapter over a flat list of RecyclerViewItem wrappers: a header, data items,
 * and trailing markers for loading, end of data and empty. setData rebuilds or extends that list
 * from a LoadingListStatus and then notifies. getItemViewType maps each wrapper to a
 * RecyclerItemViewType ordinal for choosing layouts. The items list comes from the constructor's
 * caller and is changed in place.
 */
package com.example.daoan.clickandsee.utils.helpers

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.data.dto.RecyclerItemViewType
import com.example.daoan.clickandsee.data.dto.RecyclerViewItem
import com.example.daoan.clickandsee.data.model.LoadingListStatus

abstract class LinearRecyclerViewAdapter<T>(val items: MutableList<RecyclerViewItem<*>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types are RecyclerItemViewType ordinals, so reordering that enum changes the ints that
     * onCreateViewHolder receives.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RecyclerViewItem.Header -> RecyclerItemViewType.Header.ordinal
            is RecyclerViewItem.Item -> RecyclerItemViewType.Item.ordinal

            is RecyclerViewItem.Item2 -> RecyclerItemViewType.Item2.ordinal
            is RecyclerViewItem.Item3 -> RecyclerItemViewType.Item3.ordinal
            is RecyclerViewItem.Item4 -> RecyclerItemViewType.Item4.ordinal

            is RecyclerViewItem.Loading -> RecyclerItemViewType.Loading.ordinal
            is RecyclerViewItem.NoMoreData -> RecyclerItemViewType.NoMoreData.ordinal
            is RecyclerViewItem.Empty -> RecyclerItemViewType.Empty.ordinal
            is RecyclerViewItem.Error -> RecyclerItemViewType.Error.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        TODO()
    }

    /**
     * Holder that only wraps its view and holds no bound fields.
     */
    inner class NoBindItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(data: List<T>, status: LoadingListStatus) {
        when (status) {
            // These statuses, LoadedMore included, clear everything and rebuild as Header plus one
            // Item per element. For load-more, data must therefore be the whole list: 20 old plus
            // 10 new gives 31 rows.
            LoadingListStatus.Loaded, LoadingListStatus.Refreshed, LoadingListStatus.Filtered, LoadingListStatus.LoadedMore -> {
                items.clear()
                items.add(RecyclerViewItem.Header)
                val mapItems = ArrayList<RecyclerViewItem<*>>(data.size)
                for (item in data) {
                    mapItems.add(RecyclerViewItem.Item(item))
                }
                items.addAll(mapItems)
            }

            LoadingListStatus.LoadingMore -> {
                // Adds the spinner only after a data item, so repeated LoadingMore calls add one
                // Loading row. last() needs a non-empty list.
                if (items.last() !is RecyclerViewItem.Item) {
                    return
                }
                items.add(RecyclerViewItem.Loading)
            }

            LoadingListStatus.NoLoadMore -> {
                // Swaps a trailing Loading row for NoMoreData. The second check keeps NoMoreData
                // from being added twice on repeated calls.
                if (items.last() == RecyclerViewItem.Loading) {
                    items.removeAt(items.size - 1)
                }
                if (items.last() != RecyclerViewItem.NoMoreData) {
                    items.add(RecyclerViewItem.NoMoreData)
                }
            }

            // Empty keeps the Header, so every rebuilt state starts with the Header at position 0.
            LoadingListStatus.Empty -> {
                items.clear()
                items.add(RecyclerViewItem.Header)
                items.add(RecyclerViewItem.Empty)
            }

            else -> {
                // Other statuses, such as Loading or Error, leave the rows as they are and skip
                // the notify.
                return
            }
        }
        // A full notify redraws every row and plays no item animations.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        TODO()
    }


}
