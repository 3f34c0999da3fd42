/*
 * Computes list differences for a RecyclerView list that mixes Vocabulary entries and Int values.
 * The constructor takes the new list first, then the old one.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common

import androidx.recyclerview.widget.DiffUtil

import com.example.daoan.clickandsee.data.model.Vocabulary

class VocabStatisticDiffUtilCallBack(val newList: List<Any>,val oldList: List<Any>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = when {
        // Vocabulary entries match by id, Int values match by value, and an item never matches one
        // of a different type.
        newList[newItemPosition] is Vocabulary? &&  oldList[oldItemPosition] is Vocabulary? -> (newList[newItemPosition] as Vocabulary?)?.id == (oldList[oldItemPosition] as Vocabulary?)?.id
        newList[newItemPosition] is Int &&  oldList[oldItemPosition] is Int -> newList[newItemPosition] as Int == oldList[oldItemPosition] as Int
        else -> false
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        newList[newItemPosition] == oldList[oldItemPosition]
}
