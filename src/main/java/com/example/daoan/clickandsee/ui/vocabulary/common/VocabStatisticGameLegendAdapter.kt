/*
 * Shows a legend as a RecyclerView list with one row for each pair of color and label. Each row is
 * inflated from the legend item layout. Its holder looks up both views again on every bind.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.utils.inflate

class VocabStatisticGameLegendAdapter(private val items: List<Pair<Int,String>>) :
    RecyclerView.Adapter<VocabStatisticGameLegendAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.vocab_game_statistic_legend_item))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Pair<Int,String>) {
            // The pair's first value goes straight to setBackgroundColor, so it must already be a
            // resolved color int, not a color resource id.
            itemView.findViewById<FrameLayout>(R.id.legend_color).setBackgroundColor(item.first)
            itemView.findViewById<TextView>(R.id.text_view).text = item.second
        }
    }
}
