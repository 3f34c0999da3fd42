package com.example.daoan.clickandsee.ui.dict_store.adapters

import androidx.recyclerview.widget.DiffUtil
import com.example.daoan.clickandsee.data.dto.DownloadableDictionaryDto

/**
 * Rows are the same dictionary when their uuid matches; they need a rebind when any field (e.g.
 * the download progress) differs.
 */
class DownloadableDiffCallback(
    private val oldList: List<DownloadableDictionaryDto>,
    private val newList: List<DownloadableDictionaryDto>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].uuid == newList[newItemPosition].uuid

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
