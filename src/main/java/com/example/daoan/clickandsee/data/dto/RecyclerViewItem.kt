/*
 * Models each row a list can show: state rows as shared singleton objects, plus four wrapper
 * variants that each carry a typed payload.
 */
package com.example.daoan.clickandsee.data.dto

/**
 * Declaring T as out and using Nothing lets the singleton rows fit into a list of any
 * RecyclerViewItem<T>.
 */
sealed class RecyclerViewItem<out T> {
    object Header : RecyclerViewItem<Nothing>()
    data class Item<out T>(val item: T) : RecyclerViewItem<T>()
    data class Item2<out T>(val item: T) : RecyclerViewItem<T>()
    data class Item3<out T>(val item: T) : RecyclerViewItem<T>()
    data class Item4<out T>(val item: T) : RecyclerViewItem<T>()
    object Loading : RecyclerViewItem<Nothing>()
    object NoMoreData : RecyclerViewItem<Nothing>()
    object Empty : RecyclerViewItem<Nothing>()
    object Error : RecyclerViewItem<Nothing>()
}
