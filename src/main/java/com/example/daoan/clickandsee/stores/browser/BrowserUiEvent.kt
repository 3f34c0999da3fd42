/*
 * UI events of the browser screen: initialization, and a change of the search term, which may be
 * null.
 */
package com.example.daoan.clickandsee.stores.browser

sealed class BrowserUiEvent {
  object Initialize : BrowserUiEvent()
  data class TextChanged(val term: String?) : BrowserUiEvent()
}
