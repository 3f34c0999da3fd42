/*
 * Shows the four vocabulary games as tappable tiles. Each tile has an icon and a label, and a tap
 * reports its game type to a VocabStoreGameInterface listener. The adapter builds its list once,
 * in init, from drawable resources. Each holder binds one Triple of icon, label and game type. On
 * wide screens, binding also widens the tile so that the four tiles share the row.
 */
package com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.interfaces.VocabStoreGameInterface
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.inflate
import kotlin.math.min

class VocabStoreGameAdapter constructor(
        private val context: Context,
        private val listener: VocabStoreGameInterface,
        private var items: List<Triple<Drawable, String, VocabStoreGameType>> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Any list passed to the constructor is replaced by the fixed list of four games.
        items = getItems()
        notifyDataSetChanged()
    }

    /**
     * The order here sets the tile order on screen, which differs from the declaration order of
     * VocabStoreGameType.
     */
    private fun getItems() : List<Triple<Drawable, String, VocabStoreGameType>> {
        return listOf(
                Triple(ContextCompat.getDrawable(context, R.drawable.ic_headset_black_24dp)!!, "Nghe", VocabStoreGameType.listening),
                Triple(ContextCompat.getDrawable(context, R.drawable.ic_cards)!!, "Thẻ từ", VocabStoreGameType.reading),
                Triple(ContextCompat.getDrawable(context, R.drawable.ic_learn)!!, "Viết", VocabStoreGameType.writing),
                Triple(ContextCompat.getDrawable(context, R.drawable.ic_record_voice_over_black_24dp)!!, "Phát âm", VocabStoreGameType.speaking)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.vocab_store_game_item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder)
            holder.bind(items[position])
    }

    /**
     * The count is fixed at 4, the length of the list that getItems builds; onBindViewHolder
     * indexes items by position, so the list must hold at least four entries.
     */
    override fun getItemCount() = 4

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val context = itemView.context

        fun bind(item: Triple<Drawable, String, VocabStoreGameType>){
            // On wide screens, spread the four items evenly across the (capped) width
            val width = min(context.resources.displayMetrics.widthPixels, dpToPx(context, 720f))
            if (width > dpToPx(context, 500f)){
                itemView.layoutParams.width = (width - dpToPx(context, 32f)) / 4
            }
            itemView.findViewById<ImageView>(R.id.icon).setImageDrawable(item.first)
            val textView = itemView.findViewById<TextView>(R.id.gameType)
            textView.text = item.second
            // The listener is set again on every bind, so a recycled holder reports the game it
            // currently shows.
            itemView.setOnClickListener {
                listener.onSelectGame(item.third)
            }
        }

    }

}
