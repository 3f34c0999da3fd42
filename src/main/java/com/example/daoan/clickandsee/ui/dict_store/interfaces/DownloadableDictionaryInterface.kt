/*
 * Callbacks that receive the DownloadableDictionaryDto whose download should start or be
 * cancelled.
 */
package com.example.daoan.clickandsee.ui.dict_store.interfaces

import com.example.daoan.clickandsee.data.dto.DownloadableDictionaryDto

interface DownloadableDictionaryInterface {
    fun onClickDownload(dict: DownloadableDictionaryDto)
    fun onCancelDownload(dict: DownloadableDictionaryDto)
}
