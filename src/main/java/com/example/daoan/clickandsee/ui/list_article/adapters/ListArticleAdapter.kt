/*
 * Drives the article feed RecyclerView, whose backing list mixes Article items with a null entry
 * for a loading row and Unit for an end-of-list row. getItemViewType maps each entry, together
 * with the current ArticleImageMode, to one of five row layouts. onBindViewHolder fills article
 * rows and loads thumbnails with Glide, hiding each row's progress bar once the image loads or
 * fails. Taps on a row, or on a tag inside a large row, go to one PublishSubject that callers
 * observe through clickEvent, while the setters below change the shared list and notify
 * RecyclerView.
 */
package com.example.daoan.clickandsee.ui.list_article.adapters

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.model.news.Article
import com.example.daoan.clickandsee.stores.list_article.ArticleImageMode
import com.example.daoan.clickandsee.ui.list_article.interfaces.CategoryTagAdapterInterface
import com.example.daoan.clickandsee.utils.getTimeAgo
import com.example.daoan.clickandsee.utils.inflate

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * The list is exposed and changed in place, so any direct edit to it must also be followed by one
 * of RecyclerView's notify calls.
 */
class ListArticleAdapter(
    val articles: ArrayList<Any?>,
    private var recyclerViewWidth: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ids must stay distinct, because onCreateViewHolder picks the layout by equality. Any id
     * it does not match, including VIEW_TYPE_LOADING, falls through to the loading row.
     */
    private val VIEW_TYPE_LOADING = 1
    private var VIEW_TYPE_LARGE_IMAGE_ITEM = 0
    private val VIEW_TYPE_SMALL_IMAGE_ITEM = 2
    private val VIEW_TYPE_NO_IMAGE_ITEM = 3
    private val VIEW_TYPE_NO_MORE_DATA_ITEM = 4

    /**
     * One pool is shared by the nested tag lists of all large rows, so tag row views are reused
     * across articles.
     */
    private var viewPool = RecyclerView.RecycledViewPool()
    private val clickSubject = PublishSubject.create<Article>()

    /**
     * Each read wraps the same subject in a new Flowable, and BUFFER holds clicks that arrive
     * faster than the subscriber consumes them. A PublishSubject does not replay, so clicks made
     * before subscribing are lost.
     */
    val clickEvent: Flowable<Article>
        get() = clickSubject.toFlowable(BackpressureStrategy.BUFFER)

    /**
     * Starts as LargeImage and changes only through setImageMode, which rebinds every row because
     * view types depend on this value.
     */
    private var mode = ArticleImageMode.LargeImage

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_LARGE_IMAGE_ITEM) {
            LargeImageItemViewHolder(parent.inflate(R.layout.large_article_item, false))
        } else if (viewType == VIEW_TYPE_SMALL_IMAGE_ITEM) {
            SmallImageItemViewHolder(parent.inflate(R.layout.small_article_with_image_item, false))
        } else if (viewType == VIEW_TYPE_NO_IMAGE_ITEM) {
            NoImageItemViewHolder(parent.inflate(R.layout.small_article_no_image_item, false))
        } else if (viewType == VIEW_TYPE_NO_MORE_DATA_ITEM) {
            NoMoreDataViewHolder(parent.inflate(R.layout.no_more_data_item, false))
        } else {
            LoadingViewHolder(parent.inflate(R.layout.loading_item, false))
        }
    }

    override fun getItemCount(): Int = articles.size

    /**
     * For example, in SmallImage mode the list [article with thumbnail, article without thumbnail,
     * null] gives types 2, 3 and 1. After setNoMoreData, the added Unit gives type 4.
     */
    override fun getItemViewType(position: Int): Int {
        val item = articles.get(position)
        return if (item == null) VIEW_TYPE_LOADING
        else {
            if (mode == ArticleImageMode.LargeImage && item is Article) {
                VIEW_TYPE_LARGE_IMAGE_ITEM
            } else if (mode == ArticleImageMode.SmallImage && item is Article) {
                if ((item as Article).thumbnail != null) VIEW_TYPE_SMALL_IMAGE_ITEM else VIEW_TYPE_NO_IMAGE_ITEM
            } else VIEW_TYPE_NO_MORE_DATA_ITEM
        }
    }

    /**
     * Only Article entries are bound, since the loading and end rows have nothing to fill.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any? = articles.get(position)

        if (item != null && item is Article) {

            if (holder is LargeImageItemViewHolder) {
                holder.bind(item)

            } else if (holder is SmallImageItemViewHolder) {
                holder.bind(item)
            } else if (holder is NoImageItemViewHolder) {
                holder.bind(item)
            }
        }
    }

    /**
     * Appends a null placeholder that shows as the loading row. Nothing here removes it, so it
     * stays until setData replaces the whole list.
     */
    fun setLoadingMore() {
        articles.add(null)
        notifyItemInserted(articles.size - 1)
    }

    /**
     * Unit is neither null nor an Article, so getItemViewType maps it to the no-more-data row.
     */
    fun setNoMoreData() {
        articles.add(Unit)
        notifyItemInserted(articles.size - 1)
    }

    /**
     * Replaces everything, including any loading or end placeholder, and rebinds all rows.
     */
    fun setData(data: List<Article>) {
        articles.clear()
        articles.addAll(data)
        notifyDataSetChanged()
    }

    fun setImageMode(mode: ArticleImageMode) {
        this.mode = mode
        notifyDataSetChanged()
    }

    /**
     * Only later bindings of large rows use the new width. Rows already on screen keep their old
     * height because nothing is notified here.
     */
    fun setRecyclerViewWidth(width: Int) {
        if (width != recyclerViewWidth) {
            recyclerViewWidth = width
        }
    }

    /**
     * The click listener is set again on every bind, so a recycled view emits the article it now
     * shows. publishedTime is multiplied by 1000, which treats it as seconds and passes
     * milliseconds to getTimeAgo.
     */
    private fun setCommonData(itemView: View, article: Article) {
        itemView.setOnClickListener {
            clickSubject.onNext(article)
        }

        itemView.findViewById<TextView>(R.id.domain).text = article.domain
        itemView.findViewById<TextView>(R.id.title).text = article.title
        itemView.findViewById<TextView>(R.id.timeago).text = getTimeAgo(article.publishedTime * 1000)
    }

    /**
     * Both callbacks only hide the row's progress bar and return false, so Glide still applies the
     * result to the ImageView itself.
     */
    private fun getRequestListener(itemView: View): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                return false
            }
        }
    }

    /**
     * Serves as the listener of its tag adapter, so a tap on any tag emits this row's article,
     * exactly like a tap on the row.
     */
    inner class LargeImageItemViewHolder(item: View) : RecyclerView.ViewHolder(item), CategoryTagAdapterInterface {

        private lateinit var article: Article

        override fun onClickItem() {
            clickSubject.onNext(article)
        }

        fun bind(article: Article) {

            this.article = article

            if (article.thumbnail == null) {
                itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.thumbnail).visibility = View.GONE
            } else {

                val thumbnail = article.thumbnail
                // Keeps the thumbnail's aspect ratio at the RecyclerView width. A 400x300
                // thumbnail at width 1080 gives 300 * 1080 / 400 = 810 pixels, and the float
                // multiplication prevents integer truncation.
                val newHeight = thumbnail.height.toFloat() * (recyclerViewWidth) / thumbnail.width


                itemView.findViewById<ImageView>(R.id.thumbnail).layoutParams.height = newHeight.toInt()

                // The progress bar stays visible until the request listener hides it, or until it
                // is hidden below when there is no URL to load.
                itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.thumbnail).visibility = View.VISIBLE
            }
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.tags_recyclerview)
            // A new tag adapter is created on every bind; only the view pool is shared between
            // rows.
            recyclerView.adapter = CategoryTagAdapter(article.tags, this)
            recyclerView.setRecycledViewPool(viewPool)

            setCommonData(itemView, article)

            // Without a URL, any earlier request on this recycled ImageView is cleared, so it
            // cannot show another article's image.
            if (article.thumbnail != null && article.thumbnail.url != null) {
                Glide.with(itemView.context).load(article.thumbnail.url)
                    .listener(getRequestListener(itemView))
                    .into(itemView.findViewById<ImageView>(R.id.thumbnail))
            } else {
                Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.thumbnail))
                itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }

        }
    }

    inner class SmallImageItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        fun bind(article: Article) {

            setCommonData(itemView, article)

            if (article.thumbnail != null && article.thumbnail.url != null) {
                Glide.with(itemView.context).load(article.thumbnail.url)
                    .listener(getRequestListener(itemView))
                    .into(itemView.findViewById<ImageView>(R.id.thumbnail))
            } else {
                Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.thumbnail))
                itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
        }
    }

    /**
     * Used in SmallImage mode for articles without a thumbnail, so only the text fields and the
     * click listener are set.
     */
    inner class NoImageItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        fun bind(article: Article) {
            setCommonData(itemView, article)
        }
    }

    inner class LoadingViewHolder(item: View) : RecyclerView.ViewHolder(item)

    inner class NoMoreDataViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
