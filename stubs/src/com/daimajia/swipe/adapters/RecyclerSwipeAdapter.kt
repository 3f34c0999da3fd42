// Stand-in for daimajia's RecyclerSwipeAdapter (the served 1.2.0 is built on the support library):
// a RecyclerView adapter that names the SwipeLayout of each item.
package com.daimajia.swipe.adapters

import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerSwipeAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract fun getSwipeLayoutResourceId(position: Int): Int
}
