/*
 * Builds the view model from feature state by passing the available-dictionaries list straight
 * through, with no filtering or sorting.
 */
package com.example.daoan.clickandsee.stores.dict_store

class AvailableDictionaryViewModelTransformer :
    (AvailableDictionaryFeature.State) -> AvailableDictionaryViewModel {

    override fun invoke(state: AvailableDictionaryFeature.State): AvailableDictionaryViewModel {
        return AvailableDictionaryViewModel(state.availableDictionaries)
    }
}
