/*
 * Holds the list of downloadable dictionaries handed to the view, built from feature state.
 */
package com.example.daoan.clickandsee.stores.dict_store

import com.example.daoan.clickandsee.data.dto.DownloadableDictionaryDto

data class DownloadableDictionaryViewModel(
    val list: List<DownloadableDictionaryDto>
)
