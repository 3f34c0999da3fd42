/*
 * Converts screen UI events into feature wishes one-to-one, copying their fields across unchanged,
 * so the view layer never builds Wish objects itself.
 */
package com.example.daoan.clickandsee.stores.dict_result

/**
 * Maps each [DictResultUiEvent] to the matching [DictResultFeature.Wish].
 */
class DictResultUiEventTransformer
    : (DictResultUiEvent) -> DictResultFeature.Wish {
    // No event is dropped or merged, and a new subtype of the sealed event class needs a branch
    // here.
    override fun invoke(event: DictResultUiEvent): DictResultFeature.Wish =
        when (event) {
            is DictResultUiEvent.TabTapped ->
                DictResultFeature.Wish.SelectPage(
                    index = event.index
                )
            is DictResultUiEvent.UpdateWebViewHistory ->
                DictResultFeature.Wish.UpdateWebViewHistory(
                    canGoBack = event.canGoBack,
                    canGoForward = event.canGoForward
                )
        }
}
