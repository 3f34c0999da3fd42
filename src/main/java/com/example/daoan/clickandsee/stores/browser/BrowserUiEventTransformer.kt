/*
 * Maps each browser UI event one-to-one onto the matching BrowserFeature wish, passing a changed
 * term through as is, null included.
 */
package com.example.daoan.clickandsee.stores.browser

class BrowserUiEventTransformer : (BrowserUiEvent) -> BrowserFeature.Wish {

  override fun invoke(event: BrowserUiEvent): BrowserFeature.Wish {
    return when (event) {
      BrowserUiEvent.Initialize -> BrowserFeature.Wish.Initialize
      is BrowserUiEvent.TextChanged -> BrowserFeature.Wish.TextChanged(event.term)
    }
  }
}
