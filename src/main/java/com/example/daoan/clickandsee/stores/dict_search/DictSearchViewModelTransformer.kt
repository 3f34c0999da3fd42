/*
 * Projects feature state onto the view model by handing over the state's autocompleteKeywords list
 * reference directly, with no filtering or copying.
 */
package com.example.daoan.clickandsee.stores.dict_search

class DictSearchViewModelTransformer: (DictSearchFeature.State) -> DictSearchViewModel {
    override fun invoke(state: DictSearchFeature.State): DictSearchViewModel {
        return DictSearchViewModel(
            autocompleteList = state.autocompleteKeywords
        )
    }

}
