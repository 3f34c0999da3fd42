/*
 * Maps each UI event one-to-one onto the matching DictSearchFeature wish, passing the edited text
 * through unchanged.
 */
package com.example.daoan.clickandsee.stores.dict_search

class DictSearchUiEventTransformer: (DictSearchUiEvent) -> DictSearchFeature.Wish {
    override fun invoke(event: DictSearchUiEvent): DictSearchFeature.Wish {
        // The when is exhaustive over the sealed class, so a new event type fails compilation
        // until it is mapped here.
        return when(event) {
            is DictSearchUiEvent.EditTextChanged -> DictSearchFeature.Wish.EditTextChanged(event.text)
            is DictSearchUiEvent.Initialize -> DictSearchFeature.Wish.Initialize
        }
    }

}
