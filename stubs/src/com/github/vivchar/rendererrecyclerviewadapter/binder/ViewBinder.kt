// Stand-in for RendererRecyclerViewAdapter 2.x's binder.ViewBinder (not served): a row type = layout +
// model class + bind function (+ view-state provider).
package com.github.vivchar.rendererrecyclerviewadapter.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.ViewStateProvider

open class ViewBinder<M : Any>(
    val layoutID: Int,
    val type: Class<M>,
    val binder: Binder<M>,
    viewStateProvider: ViewStateProvider<M, ViewHolder>? = null
) {
    fun interface Binder<M> {
        fun bindView(model: M, finder: ViewFinder, payloads: List<Any>)
    }

    /** Makes the row view; by default inflates layoutID. */
    open fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layoutID, parent, false)

    @Suppress("UNCHECKED_CAST")
    fun bind(model: Any, holder: ViewHolder, payloads: List<Any>) =
        binder.bindView(model as M, holder.viewFinder, payloads)
}
