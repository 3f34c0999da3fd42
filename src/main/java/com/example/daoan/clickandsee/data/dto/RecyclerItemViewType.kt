/*
 * Nine list row kinds, including loading, end-of-data, empty and error rows.
 */
package com.example.daoan.clickandsee.data.dto

enum class RecyclerItemViewType {
    Header,
    Item,
    Item2,
    Item3,
    Item4,
    Loading,
    NoMoreData,
    Empty,
    Error
}
