/*
 * Builds the view model from feature state by taking only its downloadable dictionary list, with
 * no filtering or reordering.
 */
package com.example.daoan.clickandsee.stores.dict_store

class DownloadableDictionaryViewModelTransformer :
    (DownloadableDictionaryFeature.State) -> DownloadableDictionaryViewModel {
    override fun invoke(state: DownloadableDictionaryFeature.State): DownloadableDictionaryViewModel {
        return DownloadableDictionaryViewModel(
            list = state.downloadableDictionaries
        )
    }
}
