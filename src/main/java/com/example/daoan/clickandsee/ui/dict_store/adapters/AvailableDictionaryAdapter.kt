/*
 * Shows a reorderable list of dictionaries in a RecyclerView, with one guide header row at
 * position 0 and one row per dictionary after it, so adapter position p maps to list index p - 1.
 * Each row shows the label, the size or an online marker, an active switch, a drag handle, and a
 * swipe-to-delete action for offline types. Switch taps go out through toggleSwitchEvent, while
 * drag start, delete and the finished reorder go to the AvailableDictionaryInterface callback.
 * During a drag, onItemMove swaps entries and their order values in place, and onItemCleared then
 * hands the whole list to onItemReorder.
 */
package com.example.daoan.clickandsee.ui.dict_store.adapters

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.ui.dict_store.interfaces.AvailableDictionaryInterface
import com.example.daoan.clickandsee.ui.dict_store.interfaces.ItemSelectedListener
import com.example.daoan.clickandsee.ui.dict_store.interfaces.ItemTouchHelperListener
import com.example.daoan.clickandsee.utils.convertSize
import com.example.daoan.clickandsee.utils.inflate

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.Collections

private const val TYPE_HEADER = 0

private const val TYPE_ITEM = 1

class AvailableDictionaryAdapter(
    private val action: AvailableDictionaryInterface, var dictionaries: ArrayList<Dictionary>
) : RecyclerSwipeAdapter<ViewHolder>(), ItemTouchHelperListener {

    /**
     * A PublishSubject only delivers events that happen after a subscriber joins, and it is
     * exposed below as a plain Observable so outside code can only listen.
     */
    private val toggleSwitchSubject = PublishSubject.create<Pair<Dictionary, Boolean>>()
    val toggleSwitchEvent: Observable<Pair<Dictionary, Boolean>> = toggleSwitchSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // Any view type other than the two constants reaches the else branch and throws.
            TYPE_ITEM -> VHItem(parent.inflate(R.layout.available_dict_store_item))
            TYPE_HEADER -> VHHeader(parent.inflate(R.layout.dict_reorder_guide))
            else -> throw RuntimeException(
                "there is no type that matches the type "
                        + viewType + " + make sure your using types correctly"
            )
        }
    }

    inner class VHHeader(itemView: View) : ViewHolder(itemView)

    inner class VHItem(item: View) : ViewHolder(item), ItemSelectedListener {
        private val context: Context = itemView.context

        override fun onItemSelected() {
            val background = itemView.background
            itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.greyC))
            itemView.elevation = 4f
        }

        /**
         * Runs when a drag ends and sends the reordered list, with its updated order values, to
         * the callback.
         */
        override fun onItemCleared() {
            itemView.background = null
            itemView.elevation = 0f
            action.onItemReorder(dictionaries)
        }

        fun bind(action: AvailableDictionaryInterface, dictionary: Dictionary) {
            itemView.findViewById<TextView>(R.id.dictStoreLabel).text = dictionary.label
            // A file size of zero is treated as an online dictionary, so the size text is replaced
            // by the online label.
            if (dictionary.fileSize == (0).toLong()) {
                itemView.findViewById<TextView>(R.id.dictStoreType).text =
                    context.getString(R.string.dict_online)
            } else {
                itemView.findViewById<TextView>(R.id.dictStoreType).text =
                    context.getString(R.string.dict_size, convertSize(dictionary.fileSize))
            }
            // Rows of type audio_offline cannot be switched off: the switch is locked and the
            // model is forced active before isChecked is set below.
            if (dictionary.type == "audio_offline") {
                itemView.findViewById<SwitchCompat>(R.id.dictStoreSwitch).apply {
                    isEnabled = false
                    isClickable = false
                }
                dictionary.isActive = true
            } else {
                itemView.findViewById<SwitchCompat>(R.id.dictStoreSwitch).apply {
                    isEnabled = true
                    isClickable = true
                    setOnClickListener {
                        // A SwitchCompat toggles itself before its click listener runs, so
                        // isChecked here is the state after the tap.
                        toggleSwitchSubject.onNext(Pair(dictionary, this.isChecked))
                    }
                }
            }
            // Setting isChecked from code does not fire the click listener, so rebinding a
            // recycled row emits no toggle event.
            itemView.findViewById<SwitchCompat>(R.id.dictStoreSwitch).isChecked = dictionary.isActive
            itemView.findViewById<AppCompatImageView>(R.id.drag_handle).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    action.onItemDrag(this)
                }
                // Returning false leaves the touch event unconsumed after the drag has been
                // started.
                false
            }

            // Only the two offline types can be swiped open to reveal the delete action.
            when (dictionary.type) {
                "audio_offline", "article_offline" -> {
                    itemView.findViewById<SwipeLayout>(R.id.swipeLayout).apply {
                        this.isRightSwipeEnabled = true
                    }
                    itemView.findViewById<LinearLayout>(R.id.deleteDict)
                        .setOnClickListener {
                            action.onClickDelete(dictionary)
                        }
                }
                else -> {
                    itemView.findViewById<SwipeLayout>(R.id.swipeLayout).apply {
                        this.isRightSwipeEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Positions are adapter positions, so list index i - 1 holds the item shown at position i; the
     * item moves one swap at a time. For example, moving from 1 to 3 swaps indices 0 and 1, then 1
     * and 2, carrying the first dictionary to index 2.
     */
    override fun onItemMove(
        recyclerView: RecyclerView, fromPosition: Int, toPosition: Int
    ): Boolean {
        //If toPosition == 0, the item is dropped onto the title of the RecyclerView, do nothing
        if (toPosition == 0) return false

        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                reOrderDict(dictionaries, i - 1, i)
            }
        } else if (fromPosition >= toPosition + 1) {
            for (i in fromPosition downTo toPosition + 1) {
                reOrderDict(dictionaries, i - 1, i - 2)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Swaps two entries and then exchanges their order fields, so each slot keeps its order value.
     * For example, A(order 1) and B(order 2) become B(order 1) and A(order 2).
     */
    private fun reOrderDict(dictionaries: ArrayList<Dictionary>, id1: Int, id2: Int) {
        Collections.swap(dictionaries, id1, id2)
        val tmpOrder = dictionaries[id1].order
        dictionaries[id1] = dictionaries[id1].copy(order = dictionaries[id2].order)
        dictionaries[id2] = dictionaries[id2].copy(order = tmpOrder)
    }

    /**
     * Fills the same list object the adapter was built with, rather than replacing it.
     */
    fun setData(dictionaries: List<Dictionary>) {
        this.dictionaries.clear()
        this.dictionaries.addAll(dictionaries)
        notifyDataSetChanged()
    }

    /**
     * The extra row is the header.
     */
    override fun getItemCount() = dictionaries.size + 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is VHItem -> {
                holder.bind(action, dictionaries[position - 1])
            }
            is VHHeader -> {
                //do nothing
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            else -> TYPE_ITEM
        }
    }

    /**
     * Gives the swipe adapter the view id of the swipe layout in a row, and it is the same for
     * every position.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }
}
