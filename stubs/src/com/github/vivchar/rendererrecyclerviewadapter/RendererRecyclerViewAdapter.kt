// Stand-in for RendererRecyclerViewAdapter 2.x (com.github.vivchar, not served): the holder, finder and
// view-state types that KFormMaster's binders use. The adapter itself is KFormMaster's FormBuildHelper.
package com.github.vivchar.rendererrecyclerviewadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Finds the views of one row. */
interface ViewFinder {
    fun <V : View> find(id: Int): V
    fun getRootView(): View
}

open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewFinder: ViewFinder = object : ViewFinder {
        @Suppress("UNCHECKED_CAST")
        override fun <V : View> find(id: Int): V = itemView.findViewById<View>(id) as V
        override fun getRootView(): View = itemView
    }
}

/** Saved state of a row (the form rows keep theirs in their element models, so nothing is restored). */
interface ViewState<VH : RecyclerView.ViewHolder>

interface ViewStateProvider<M, VH : RecyclerView.ViewHolder> {
    fun createViewStateID(model: M): Int
    fun createViewState(holder: VH): ViewState<VH>
}
