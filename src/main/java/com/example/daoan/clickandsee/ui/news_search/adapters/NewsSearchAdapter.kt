/*
 * Shows news search results in a RecyclerView and turns user actions on them into Rx streams. The
 * results list mixes NewsSearchResult rows with sentinel entries: null marks a loading footer, and
 * any other non-result value, such as the Unit added by setNoMoreData, marks a no-more-data
 * footer. getItemViewType reads that mix, and onCreateViewHolder picks the matching layout. Item
 * rows push text selections and open-button taps into two PublishSubjects, which are exposed as
 * Flowables.
 */
package com.example.daoan.clickandsee.ui.news_search.adapters

import android.graphics.Color
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.NewsSearchResult
import com.example.daoan.clickandsee.utils.inflate
import com.example.daoan.clickandsee.utils.helpers.SelectionData
import com.example.daoan.clickandsee.utils.helpers.SelectionTextView
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface
import com.example.daoan.htmltextview.htmlspanner.HtmlSpanner

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * setData, setLoadingMore and setNoMoreData change results in place, so the caller's list and the
 * adapter's list are the same object.
 */
class NewsSearchAdapter(val results: ArrayList<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_NO_MORE_DATA_ITEM = 2
    private val selectionSubject = PublishSubject.create<SelectionData>()
    internal val openSubject = PublishSubject.create<NewsSearchResult>()

    /**
     * Each read builds a new Flowable over the same subject. Being a PublishSubject, it gives
     * subscribers only events emitted after they subscribe, and the Flowable buffers them when
     * downstream is slow.
     */
    val selectionEvent: Flowable<SelectionData>
        get() = selectionSubject.toFlowable(BackpressureStrategy.BUFFER)

    val openEvent: Flowable<NewsSearchResult>
        get() = openSubject.toFlowable(BackpressureStrategy.BUFFER)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            ItemViewHolder(parent.inflate(R.layout.news_search_item))
        } else {
            if (viewType == VIEW_TYPE_NO_MORE_DATA_ITEM)
                NoMoreDataViewHolder(parent.inflate(R.layout.no_more_data_item))
            else
                LoadingViewHolder(parent.inflate(R.layout.loading_item))
        }
    }

    /**
     * Example: [result, result, null] gives ITEM, ITEM, LOADING; appending Unit then gives
     * NO_MORE_DATA at index 3.
     */
    override fun getItemViewType(position: Int): Int {
        if (results[position] == null) {
            return VIEW_TYPE_LOADING
        } else if (results[position] is NewsSearchResult) {
            return VIEW_TYPE_ITEM
        } else {
            return VIEW_TYPE_NO_MORE_DATA_ITEM
        }
    }

    override fun getItemCount(): Int {
        return results.size
    }

    /**
     * Replaces every entry, including any null or Unit footer, and redraws the whole list.
     */
    fun setData(data: List<NewsSearchResult>) {
        results.clear()
        results.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Appends a null placeholder. With 10 results the size becomes 11, and position 10 is reported
     * as inserted.
     */
    fun setLoadingMore() {
        results.add(null)
        notifyItemInserted(results.size - 1)
    }

    fun setNoMoreData() {
        results.add(Unit)
        notifyItemInserted(results.size - 1)
    }

    /**
     * Loading and no-more-data rows use static layouts, so only item rows are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder && results[position] is NewsSearchResult) {
            holder.bind(results[position] as NewsSearchResult)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Switching isEnabled off and back on re-applies the enabled state of both
        // SelectionTextViews whenever an item row is attached, including rows reused by
        // RecyclerView. Only item rows contain these views.
        if (holder is NewsSearchAdapter.ItemViewHolder) {
            holder.itemView.findViewById<SelectionTextView>(R.id.content).apply {
                isEnabled = false
                isEnabled = true
            }
            holder.itemView.findViewById<SelectionTextView>(R.id.title).apply {
                isEnabled = false
                isEnabled = true
            }

        }
    }

    inner class NoMoreDataViewHolder(item: View) : RecyclerView.ViewHolder(item)

    inner class LoadingViewHolder(item: View) : RecyclerView.ViewHolder(item)

    inner class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item),
        SelectionTextViewInterface {
        /**
         * Assigned in bind before the listeners are attached, so onSelectText always reads the
         * result currently bound to this reused holder.
         */
        private lateinit var result: NewsSearchResult

        override fun onSelectText(data: SelectionData) {
            selectionSubject.onNext(data.also { it.sourceUrl = result.url })
        }

        fun bind(result: NewsSearchResult) {
            this.result = result

            with(itemView) {
                val blankWidth = HtmlSpanner.BLANK_WIDTH
                // Each spanner takes the text colour and the size in pixels already set on its
                // view, so the rendered HTML keeps the layout's styling.
                val textColor =
                    findViewById<SelectionTextView>(R.id.content).currentTextColor
                val textSize =
                    findViewById<SelectionTextView>(R.id.content).textSize
                val bodyHtmlSpanner = HtmlSpanner(textColor, textSize)
                bodyHtmlSpanner.setBackgroundColor(Color.WHITE)

                val textTitleColor =
                    findViewById<SelectionTextView>(R.id.title).currentTextColor
                val textTitleSize =
                    findViewById<SelectionTextView>(R.id.title).textSize
                val titleHtmlSpanner = HtmlSpanner(textTitleColor, textTitleSize)
                titleHtmlSpanner.setBackgroundColor(Color.WHITE)

                findViewById<TextView>(R.id.domain).text = result.domain

                val body: Spannable =
                    bodyHtmlSpanner.fromHtml(result.highlightedContent)
                val title: Spannable =
                    titleHtmlSpanner.fromHtml(result.title)

                with(findViewById<SelectionTextView>(R.id.content)) {
                    setSpannable(body)
                }
                with(findViewById<SelectionTextView>(R.id.title)) {
                    setSpannable(title)
                }
                findViewById<SelectionTextView>(R.id.content).apply {
                    // A null highlightedContent makes the check false and leaves the view visible;
                    // only empty or whitespace-only text hides it.
                    visibility = if (result.highlightedContent?.isBlank() == true) View.GONE else View.VISIBLE
                }
                with(findViewById<SelectionTextView>(R.id.content)) {
                    setListener(this@ItemViewHolder)
                }
                with(findViewById<SelectionTextView>(R.id.title)) {
                    setListener(this@ItemViewHolder)
                }

                // The lambda captures this bind's result, so a tap emits the item bound at that
                // time.
                findViewById<FrameLayout>(R.id.openBtn).setOnClickListener {
                    openSubject.onNext(result)
                }
            }
        }
    }

}
