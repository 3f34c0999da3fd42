/*
 * Lists search results as styled text rows and reports a tapped row's source as a string through
 * clickEvent. setData replaces the contents of the list passed to the constructor in place, so the
 * caller's list changes too, and then redraws every row.
 */
package com.example.daoan.clickandsee.ui.browser.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString
import com.example.daoan.clickandsee.utils.inflate

import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject

class BrowserSearchResultAdapter(
    private val searchResults: MutableList<CustomSpannableString>
    ) : RecyclerView.Adapter<BrowserSearchResultAdapter.ViewHolder>() {

    internal val clickSubject = PublishSubject.create<String>()
    /**
     * Each read makes a new Flowable on the same subject, so every subscriber sees each click.
     */
    val clickEvent
        get() = clickSubject.toFlowable(BackpressureStrategy.BUFFER)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.browser_search_result_item))
    }

    override fun getItemCount(): Int = searchResults.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(searchResults[position])
    }

    fun setData(data: List<CustomSpannableString>) {
        searchResults.clear()
        searchResults.addAll(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(result: CustomSpannableString) {
            // The history icon is hidden on every search result row.
            itemView.findViewById<ImageView>(R.id.history_icon).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.description).text = result
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Emits the result's source as text, not the styled string shown in the row.
                    clickSubject.onNext(result.source.toString())
                }
            })
        }
    }
}
