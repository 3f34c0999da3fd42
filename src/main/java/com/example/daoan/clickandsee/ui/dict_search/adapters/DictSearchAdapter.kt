/*
 * Lists keyword entries in a RecyclerView and reports taps as plain strings through clickEvent.
 * setData replaces the backing list and redraws every row. onBindViewHolder hands each entry to
 * ViewHolder.bind, which picks the row icon from the entry's type and routes the row's click into
 * the shared clickSubject.
 */
package com.example.daoan.clickandsee.ui.dict_search.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.stores.dict_search.AutocompleteType
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString
import com.example.daoan.clickandsee.utils.inflate

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.dict_search_item.view.*

class DictSearchAdapter(val keywords: ArrayList<CustomSpannableString>) :
        RecyclerView.Adapter<DictSearchAdapter.ViewHolder>() {

    // A PublishSubject only passes on clicks made after a subscriber attaches, so earlier taps are
    // dropped.
    private val clickSubject: PublishSubject<String> = PublishSubject.create()
    val clickEvent: Observable<String>
        get() = clickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.dict_search_item))
    }

    override fun getItemCount(): Int = keywords.size

    // Clears and refills the same list object given to the constructor, so the caller's reference
    // changes with it. notifyDataSetChanged then rebinds every row.
    fun setData(keywords: List<CustomSpannableString>) {
        this.keywords.clear()
        this.keywords.addAll(keywords)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(this.keywords[position])
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        fun bind(text: CustomSpannableString) {
            with(itemView) {
                // Rows are recycled, so both icons are hidden first; exactly one is then shown.
                history_icon.visibility = View.INVISIBLE
                search_icon.visibility = View.INVISIBLE
                // NewResult gets the search icon, and every other type gets the history icon.
                if (text.type == AutocompleteType.NewResult) {
                    search_icon.visibility = View.VISIBLE
                } else {
                    history_icon.visibility = View.VISIBLE
                }
                description.text = text
                // The listener is replaced on each bind, so it emits the text of the entry now
                // shown. toString drops the spans.
                setOnClickListener {
                    clickSubject.onNext(text.toString())
                }
            }
        }
    }
}
