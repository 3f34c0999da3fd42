/*
 * Loading and paging states of a history entry; Loading also marks a missing entry.
 */
package com.example.daoan.clickandsee.stores.community_dict

enum class VocabCommunityDictStatus {
    Initial,
    Empty,
    Error,
    Loading,
    Loaded,
    StartLoadMore,
    EndLoadMore,
    NoLoadMore
}
