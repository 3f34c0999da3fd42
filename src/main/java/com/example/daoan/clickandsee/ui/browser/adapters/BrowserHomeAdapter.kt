/*
 * Backs the start grid with a fixed list of seven sites, each made of a drawable, a name and a
 * url. Binding a row sets the icon and name and attaches a click listener that pushes the site's
 * url into clickSubject. WebViewFragment listens on clickEvent to load that url. The list is built
 * when the adapter is constructed, so every drawable resource must resolve or the !! throws.
 */
package com.example.daoan.clickandsee.ui.browser.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.utils.inflate

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class BrowserHomeAdapter(private val context: Context) : RecyclerView.Adapter<BrowserHomeAdapter.ViewHolder>() {

    /**
     * The order here is the display order, and the position indexes straight into this list.
     */
    private val items = listOf(
        Triple(ContextCompat.getDrawable(context,R.drawable.medium)!!, "Medium", "https://medium.com/"),
        Triple(ContextCompat.getDrawable(context,R.drawable.wiki)!!, "Wikipedia", "https://en.wikipedia.org/wiki/Main_Page"),
        Triple(ContextCompat.getDrawable(context,R.drawable.quora)!!, "Quora", "https://www.quora.com/"),
        Triple(ContextCompat.getDrawable(context,R.drawable.wikihow)!!, "wikiHow", "https://www.wikihow.com/"),
        Triple(ContextCompat.getDrawable(context,R.drawable.reddit)!!, "Reddit", "https://www.reddit.com/"),
        Triple(ContextCompat.getDrawable(context,R.drawable.fandom)!!, "Fandom", "https://www.fandom.com/"),
        Triple(ContextCompat.getDrawable(context,R.drawable.lightnovel)!!, "Light Novel", "https://www.readlightnovel.org/")
    )

    internal val clickSubject = PublishSubject.create<String>()
    /**
     * Built once from the subject. BUFFER keeps clicks that a subscriber has not yet handled.
     */
    val clickEvent: Flowable<String> = clickSubject.toFlowable(BackpressureStrategy.BUFFER)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.web_browser_home_item))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Triple<Drawable, String, String>) {
            itemView.findViewById<ImageView>(R.id.image).setImageDrawable(item.first)
            itemView.findViewById<TextView>(R.id.webName).apply {
                text = item.second
            }
            // The listener is replaced on each bind, so a recycled holder reports the item it
            // currently shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickSubject.onNext(item.third)
                }
            })
        }
    }
}
