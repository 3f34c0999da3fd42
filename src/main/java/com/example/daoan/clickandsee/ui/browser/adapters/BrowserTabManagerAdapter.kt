/*
 * Shows browser tabs in a RecyclerView and reports taps on them as event streams. setData swaps in
 * new tab states and the highlighted index, then redraws every row. Each bound row does three
 * things: it colours itself by whether its position equals that index, it shows a favicon or a
 * placeholder, and it pushes its own tab state into a subject when the row or its close button is
 * tapped. Callers subscribe through selectTabEvent and closeTabEvent, which wrap those subjects as
 * buffered Flowables.
 */
package com.example.daoan.clickandsee.ui.browser.adapters

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.BrowserTabState
import com.example.daoan.clickandsee.utils.inflate

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.browser_tab_item.view.*

class BrowserTabManagerAdapter(private val tabStates: MutableList<BrowserTabState>)
    : RecyclerView.Adapter<BrowserTabManagerAdapter.ViewHolder>() {
    internal val selectTabSubject = PublishSubject.create<BrowserTabState>()
    internal val closeTabSubject = PublishSubject.create<BrowserTabState>()
    // Each read builds a new Flowable over the same subject, and a PublishSubject delivers only
    // taps made after subscribing.
    val selectTabEvent: Flowable<BrowserTabState>
        get() = selectTabSubject.toFlowable(BackpressureStrategy.BUFFER)
    val closeTabEvent: Flowable<BrowserTabState>
        get() = closeTabSubject.toFlowable(BackpressureStrategy.BUFFER)

    // -1 matches no position, so no row is highlighted until setData supplies an index.
    private var selectedTabIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.browser_tab_item))
    }

    override fun getItemCount(): Int {
        return tabStates.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tabStates[position], position == selectedTabIndex, position)
    }

    fun setData(data: List<BrowserTabState>, selectedTabIndex: Int) {
        this.selectedTabIndex = selectedTabIndex
        // The held list is cleared before data is copied in, so data must be a different list
        // object.
        tabStates.clear()
        tabStates.addAll(data)
        // A full rebind is needed because the highlighted row can move even when the tabs stay the
        // same.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both branches set colours, background, visibility and tint, because a recycled view
         * keeps whatever the previous row set.
         */
        fun bind(state: BrowserTabState, isSelected: Boolean, position: Int) {
            if (isSelected) {
                itemView.title.setTextColor(ContextCompat.getColor(itemView.context, R.color.orange))
                itemView.url.setTextColor(ContextCompat.getColor(itemView.context, R.color.orange))
                itemView.setBackgroundResource(R.drawable.browser_selected_tab)
            } else {
                itemView.title.setTextColor(ContextCompat.getColor(itemView.context, R.color.greyH))
                itemView.url.setTextColor(ContextCompat.getColor(itemView.context, R.color.greyG))
                itemView.setBackgroundResource(R.drawable.browser_unselected_tab)
            }

            if (state.url.isEmpty()) {
                // Empty page
                itemView.url.visibility = View.GONE
                // Clearing cancels a pending load, so a late favicon from a previous tab cannot
                // replace the placeholder.
                Glide.with(itemView).clear(itemView.favicon)
                itemView.favicon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_language_black_24dp))
                itemView.favicon.setColorFilter(ContextCompat.getColor(itemView.context, R.color.greyE))
            } else {
                itemView.url.visibility = View.VISIBLE
                // Removes the grey tint the empty-page branch may have left on this recycled view.
                itemView.favicon.colorFilter = null
                Glide.with(itemView)
                        .load(state.faviconUrl)
                        .into(itemView.favicon)
            }

            // Numbering is 1-based, so position 0 with title "News" shows "1. News".
            itemView.title.text = "${position + 1}. ${state.title}"
            itemView.url.text = state.url

            // The listeners capture the state bound now, and each rebind replaces them.
            itemView.setOnClickListener {
                selectTabSubject.onNext(state)
            }

            itemView.closeBtn.setOnClickListener {
                closeTabSubject.onNext(state)
            }
        }
    }
}
