/*
 * Shows a list of named categories that the user can select or deselect by tapping, styles each
 * row by its selected flag, and reports every change through two observables. A tap on a row calls
 * toggleItem. That call computes the new selection, emits the selected names and their count,
 * writes the new values back into the shared items list, and asks the RecyclerView to redraw only
 * the tapped row. Subscribers should start listening before the first tap, because the count
 * stream does not replay past values.
 */
package com.example.daoan.clickandsee.ui.source_config.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.utils.inflate

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SourceConfigAdapter (

    private val items: MutableList<Pair<String,Boolean>>
): RecyclerView.Adapter<SourceConfigAdapter.ViewHolderItem>(){
    /**
     * Being a PublishSubject, it gives a count only to observers that are already subscribed when
     * a toggle happens. Nothing is emitted before the first toggle.
     */
    private val numberOfSelectedSubject = PublishSubject.create<Int>()

    val numberOfSelectedEvent: Observable<Int>
        get() = numberOfSelectedSubject

    /**
     * Being a BehaviorSubject, it hands a late subscriber the most recent list of selected names
     * at once. Before any toggle there is nothing to replay.
     */
    private val categorySelectedSubject = BehaviorSubject.create<List<String>>()

    val categorySelectedEvent: Observable<List<String>>
        get() = categorySelectedSubject


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderItem {
        return ViewHolderItem(parent.inflate(R.layout.source_config_item))
    }

    override fun getItemCount(): Int {
        return items.size;
    }

    override fun onBindViewHolder(holder: ViewHolderItem, position: Int) {
        holder.bind(items.get(position),position);
    }

    inner class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Pair<String, Boolean>, position: Int) {
            // The listener asks for the opposite of the bound value. toggleItem then rebinds this
            // row, which installs a new listener holding the new value, so repeated taps alternate
            // between selected and not selected.
            itemView.setOnClickListener {
                toggleItem(position, !item.second)
            }

            itemView.findViewById<TextView>(R.id.category).text = item.first

            // Both branches set the text color, the icon tint and the background. Recycled views
            // keep whatever a previous row set, so every property has to be reset on each bind.
            if (item.second){
                val color = ContextCompat.getColor(itemView.context, R.color.white)

                itemView.findViewById<TextView>(R.id.category)
                    .setTextColor(color)

                itemView.findViewById<ImageView>(R.id.icon)
                    .setColorFilter(color)

                val container = itemView.findViewById<LinearLayout>(R.id.container)
                container.background = ContextCompat.getDrawable(itemView.context, R.drawable.source_config_item_selected)

            } else{
                itemView.findViewById<TextView>(R.id.category)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.greyJ))

                itemView.findViewById<ImageView>(R.id.icon)
                    .setColorFilter(ContextCompat.getColor(itemView.context, R.color.blue))

                val container = itemView.findViewById<LinearLayout>(R.id.container)
                container.background = ContextCompat.getDrawable(itemView.context, R.drawable.source_config_item_normal)
            }
        }
    }

    /**
     * Builds the updated list in one pass and counts the selections after the change. For example,
     * with [(A,true),(B,false),(C,false)], toggleItem(1, true) gives a count of 2 and the names
     * [A, B], while toggleItem(0, false) gives 0 and []. Names keep their list order.
     */
    internal fun toggleItem(position: Int, newValue: Boolean) {
        var counter = 0
        val categoriesSelected = mutableListOf<String>()
        val _items = items.mapIndexed { i, item ->
            if (position == i) {
                if (newValue) {
                    counter++
                    categoriesSelected.add(item.first)
                }
                item.copy(second = newValue)
            } else { //Else Copy old values
                if (item.second) {
                    counter++
                    categoriesSelected.add(item.first)
                }
                item
            }
        }
        // Names are emitted before the count, and both are emitted before items is updated. A
        // toggle to the value a row already has still emits, with an unchanged result.
        categorySelectedSubject.onNext(categoriesSelected)
        numberOfSelectedSubject.onNext(counter)
        // Clearing and refilling keeps the same list object that the caller shares. Only the
        // toggled row is redrawn because no other row's value changed.
        items.clear()
        items.addAll(_items)
        notifyItemChanged(position)
    }
}
