/*
 * Shows an article's tags in a RecyclerView, one category_tag_item row per Tag displaying its
 * name. A tap on any row is reported through the shared listener.
 */
package com.example.daoan.clickandsee.ui.list_article.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.model.news.Tag
import com.example.daoan.clickandsee.ui.list_article.interfaces.CategoryTagAdapterInterface
import com.example.daoan.clickandsee.utils.inflate

class CategoryTagAdapter(
    private val tags: List<Tag>,
    val listener: CategoryTagAdapterInterface
) : RecyclerView.Adapter<CategoryTagAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.category_tag_item, false))
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position always lies within 0 until tags.size, because getItemCount reports the list
        // size.
        holder.bind(tags.get(position))
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        fun bind(tag: Tag) {
            itemView.findViewById<TextView>(R.id.tagTextView).text = tag.name
            // The callback carries no tag or position, so every row reports the same event. In
            // ListArticleAdapter the listener is the large article row, which re-emits its whole
            // article.
            itemView.setOnClickListener {
                listener.onClickItem()
            }
        }
    }
}
