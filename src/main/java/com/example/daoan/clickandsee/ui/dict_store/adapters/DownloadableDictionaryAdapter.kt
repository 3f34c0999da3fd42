/*
 * Shows downloadable dictionaries in a RecyclerView, each row with a label, a formatted file size,
 * and either a download button or a circular progress indicator. The adapter holds one mutable
 * list that setData updates in place and diffs. Each ViewHolder reads its row's values on bind and
 * forwards download and cancel taps to the supplied DownloadableDictionaryInterface. A
 * dictionary's downloadProgress alone decides which control its row shows.
 */
package com.example.daoan.clickandsee.ui.dict_store.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dinuscxj.progressbar.CircleProgressBar
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.DownloadableDictionaryDto
import com.example.daoan.clickandsee.ui.dict_store.interfaces.DownloadableDictionaryInterface
import com.example.daoan.clickandsee.utils.convertSize
import com.example.daoan.clickandsee.utils.inflate

class DownloadableDictionaryAdapter(
    private val action: DownloadableDictionaryInterface,
    var dictionaries: ArrayList<DownloadableDictionaryDto>
) : RecyclerView.Adapter<DownloadableDictionaryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.downloadable_dict_store_item))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(action, dictionaries[position])
    }

    override fun getItemCount(): Int {
        return dictionaries.size
    }

    fun setData(dictionaries: List<DownloadableDictionaryDto>) {
        // calculateDiff runs synchronously here, so the diff is taken while this.dictionaries
        // still holds the old items. The list is replaced only afterwards, and updates are
        // dispatched last so the adapter already reports the new items when notified.
        val result = DiffUtil.calculateDiff(
            DownloadableDiffCallback(
                this.dictionaries,
                dictionaries
            )
        )
        this.dictionaries.clear()
        this.dictionaries.addAll(dictionaries)
        result.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        private val context: Context = itemView.context

        fun bind(action: DownloadableDictionaryInterface, dictionary: DownloadableDictionaryDto) {
            itemView.findViewById<TextView>(R.id.dictStoreLabel).text = dictionary.label
            itemView.findViewById<TextView>(R.id.dictStoreType).text =
                context.getString(
                    R.string.dict_size, convertSize(dictionary.fileSize)
                )
            // Both listeners are set on every bind because a recycled row would otherwise keep
            // callbacks that capture a previous dictionary.
            itemView.findViewById<AppCompatImageButton>(R.id.dictStoreDownloadBtn)
                .setOnClickListener { action.onClickDownload(dictionary) }
            itemView.findViewById<FrameLayout>(R.id.dictStoreProgressBtn)
                .setOnClickListener { action.onCancelDownload(dictionary) }

            // A non-negative progress means a download is running
            if (dictionary.downloadProgress >= 0) {
                itemView.findViewById<AppCompatImageButton>(R.id.dictStoreDownloadBtn).visibility =
                    View.GONE
                itemView.findViewById<CircleProgressBar>(R.id.progressBar).visibility =
                    View.VISIBLE
                itemView.findViewById<CircleProgressBar>(R.id.progressBar).progress =
                    dictionary.downloadProgress
            } else {
                // Any negative progress, such as -1, hides the indicator and restores the download
                // button, so a row recycled from a downloading item does not keep its progress
                // display.
                itemView.findViewById<AppCompatImageButton>(R.id.dictStoreDownloadBtn).visibility =
                    View.VISIBLE
                itemView.findViewById<CircleProgressBar>(R.id.progressBar).visibility =
                    View.GONE
            }
        }
    }
}
