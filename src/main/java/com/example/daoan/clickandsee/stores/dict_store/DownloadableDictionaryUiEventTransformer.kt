/*
 * Maps each dictionary UI event onto the matching feature wish and passes the tapped dictionary
 * through unchanged.
 */
package com.example.daoan.clickandsee.stores.dict_store

class DownloadableDictionaryUiEventTransformer :
    (DownloadableDictionaryUiEvent) -> DownloadableDictionaryFeature.Wish {
    /**
     * The when is exhaustive over the sealed class, so a new event subtype won't compile until it
     * is mapped here.
     */
    override fun invoke(event: DownloadableDictionaryUiEvent) = when (event) {
        is DownloadableDictionaryUiEvent.DownloadTapped ->
            DownloadableDictionaryFeature.Wish.DownloadFile(event.dict)
        is DownloadableDictionaryUiEvent.CancelTapped ->
            DownloadableDictionaryFeature.Wish.CancelDownload(event.dict)
    }
}
