/*
 * Maps each screen event one-to-one onto the matching feature wish, passing its dictionary, switch
 * value or list through unchanged.
 */
package com.example.daoan.clickandsee.stores.dict_store

class AvailableDictionaryUiEventTransformer :
    (AvailableDictionaryUiEvent) -> AvailableDictionaryFeature.Wish {

    override fun invoke(event: AvailableDictionaryUiEvent): AvailableDictionaryFeature.Wish {
        // The when covers every sealed subtype, so a new event won't compile until it is mapped
        // here.
        return when (event) {
            is AvailableDictionaryUiEvent.DeleteTapped ->
                AvailableDictionaryFeature.Wish.DeleteDictionary(event.dict)
            is AvailableDictionaryUiEvent.ToggleSwitchTapped ->
                AvailableDictionaryFeature.Wish.ToggleSwitch(event.dict, event.value)
            is AvailableDictionaryUiEvent.Reorder ->
                AvailableDictionaryFeature.Wish.Reorder(event.dictionaryStore)
        }
    }
}
