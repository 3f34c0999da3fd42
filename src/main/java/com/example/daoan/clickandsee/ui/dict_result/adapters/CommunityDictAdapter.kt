/*
 * Shows community dictionary entries in a RecyclerView, followed by one footer row whose kind
 * depends on a trailing Boolean in items: false shows a loading row and true shows a no-more-data
 * row. setData replaces the entries and appends the loading marker. setNoLoadMore later swaps that
 * marker for the end marker. Like, dislike and text-selection actions from each row are pushed
 * into PublishSubjects and exposed as read-only Observables, so callers only see events emitted
 * after they subscribe.
 */
package com.example.daoan.clickandsee.ui.dict_result.adapters

import android.text.SpannableString
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.Domain
import com.example.daoan.clickandsee.data.dto.VocabCommunityDict
import com.example.daoan.clickandsee.utils.getTitleFrom
import com.example.daoan.clickandsee.utils.inflate
import com.example.daoan.clickandsee.utils.helpers.SelectionData
import com.example.daoan.clickandsee.utils.helpers.SelectionTextView
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.community_dict_item.view.*

class CommunityDictAdapter(val items: MutableList<Any>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // These are view type codes. getItemViewType picks one for each position and
    // onCreateViewHolder maps it back to a holder, so any code other than 0 or 2 builds an entry
    // row.
    private var VIEW_LOAD_MORE_TYPE = 0
    private val VIEW_ITEM_TYPE = 1
    private val NO_LOAD_MORE_TYPE = 2
    private val likeSubject: PublishSubject<VocabCommunityDict> = PublishSubject.create()
    private val dislikeSubject: PublishSubject<VocabCommunityDict> = PublishSubject.create()
    private val selectionDataSubject: PublishSubject<SelectionData> = PublishSubject.create()

    // Typing these as Observable keeps subscribers from emitting into the subjects.
    val likeEvent: Observable<VocabCommunityDict> get() = likeSubject
    val dislikeEvent: Observable<VocabCommunityDict> get() = dislikeSubject
    val selectionDataEvent: Observable<SelectionData> get() = selectionDataSubject


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_LOAD_MORE_TYPE -> spawnLoadMoreHolder(parent)
        NO_LOAD_MORE_TYPE -> spawnNoMoreDataHolder(parent)
        else -> spawnVHolder(parent)
    }

    // a trailing true marks "no more data", a trailing false marks "loading more"
    override fun getItemViewType(position: Int) = when (items[position]) {
        true -> NO_LOAD_MORE_TYPE
        false -> VIEW_LOAD_MORE_TYPE
        else -> VIEW_ITEM_TYPE
    }

    override fun getItemCount() = items.size

    //region spawn view holders
    private fun spawnLoadMoreHolder(parent: ViewGroup) = LoadMoreViewHolder(parent.inflate(R.layout.loading_item))

    private fun spawnNoMoreDataHolder(parent: ViewGroup) = NoMoreDataViewHolder(parent.inflate(R.layout.no_more_data_item))

    private fun spawnVHolder(parent: ViewGroup) = ViewHolder(parent.inflate(R.layout.community_dict_item))
    //endregion

    //region outside API
    fun setData(items: List<VocabCommunityDict>) {
        // Clearing first also drops any old footer marker, so after the add below the list ends
        // with exactly one Boolean. For example, three entries give a size of 4 with false at
        // index 3.
        this.items.clear()
        this.items.addAll(items)
        this.items.add(false)
        notifyDataSetChanged()
    }

    fun setNoLoadMore() {
        // The loading marker is removed only if it is present, so calling this twice still leaves
        // a single true at the end. The list must be non-empty, because last() throws on an empty
        // list.
        if (this.items.last() is Boolean) items.removeAt(items.size - 1)
        items.add(true)
        notifyDataSetChanged()
    }
    //endregion

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Footer holders show static layouts, so only entry rows need binding.
        if (holder is ViewHolder && item is VocabCommunityDict) {
            holder.bind(item)
        }
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView),
        SelectionTextViewInterface {
        /**
         * The colors are resolved once per holder and reused on every bind.
         */
        private val greyColor = ContextCompat.getColor(itemView.context, R.color.greyJ)
        private val greenColor = ContextCompat.getColor(itemView.context, R.color.green)
        private val redColor = ContextCompat.getColor(itemView.context, R.color.red)
        override fun onSelectText(data: SelectionData) {
            selectionDataSubject.onNext(data)
        }

        fun bind(item: VocabCommunityDict) {
            // The listeners are replaced on each bind, so clicks report the entry currently shown
            // in this recycled row.
            itemView.likeButton.setOnClickListener { likeSubject.onNext(item) }
            itemView.disLikeButton.setOnClickListener { dislikeSubject.onNext(item) }

            itemView.fullName.text = item.owner.fullName
            itemView.title.setSpannable(getTitleFrom(itemView.context, item.phrase, item.phraseType))
            itemView.title.setListener(this)

            itemView.meaning.text = item.meaning
            itemView.example.setSpannable(SpannableString(item.example))
            itemView.example.setListener(this)

            itemView.numberOfLikes.text = item.numberOfLikes.toString()

            itemView.numberOfDislikes.text = item.numberOfDislikes.toString()

            // Holders are recycled, so both icons are set to grey first. Without this step, a row
            // could keep the previous entry's highlight.
            itemView.disLikeIcon.setColorFilter(greyColor)
            itemView.likeIcon.setColorFilter(greyColor)

            // true shows the dislike icon in red, false shows the like icon in green, and null
            // leaves both icons grey.
            when(item.isDislike) {
                true -> itemView.disLikeIcon.setColorFilter(redColor)
                false -> itemView.likeIcon.setColorFilter(greenColor)
                null -> Unit
            }

            // The avatar URL joins the API domain and the owner's avatar path with a slash.
            Glide.with(itemView)
                .load("${Domain.api}/${item.owner.avatar}")
                    .into(itemView.avatar)

        }
    }

    inner class LoadMoreViewHolder(item: View): RecyclerView.ViewHolder(item)
    inner class NoMoreDataViewHolder(item: View): RecyclerView.ViewHolder(item)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ViewHolder) {
            // toggling enabled state re-enables text selection after reattach
            holder.itemView.example.isEnabled = false
            holder.itemView.example.isEnabled = true
            holder.itemView.title.isEnabled = false
            holder.itemView.title.isEnabled = true

        }
    }
}
