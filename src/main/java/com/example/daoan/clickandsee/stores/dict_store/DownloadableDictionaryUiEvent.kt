/*
 * Defines the two taps a user can make on a downloadable dictionary, and each tap carries the
 * dictionary it targets.
 */
package com.example.daoan.clickandsee.stores.dict_store

import com.example.daoan.clickandsee.data.dto.DownloadableDictionaryDto

sealed class DownloadableDictionaryUiEvent {
    data class DownloadTapped(val dict: DownloadableDictionaryDto) : DownloadableDictionaryUiEvent()
    data class CancelTapped(val dict: DownloadableDictionaryDto) : DownloadableDictionaryUiEvent()
}
