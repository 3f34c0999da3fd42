package com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.daoan.clickandsee.utils.dpToPx

/**
 * The same offset, given in dp, on every side of each item.
 */
class ItemOffsetDecoration(context: Context, offsetDp: Float) : RecyclerView.ItemDecoration() {
    private val offset = context.dpToPx(offsetDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(offset, offset, offset, offset)
    }
}
