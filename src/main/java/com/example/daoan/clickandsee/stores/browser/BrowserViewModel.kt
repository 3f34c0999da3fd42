/*
 * Immutable snapshot the browser screen renders: the selected tab (possibly null), its index, all
 * tab states and the styled search results.
 */
package com.example.daoan.clickandsee.stores.browser

import com.example.daoan.clickandsee.data.dto.BrowserTabState
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString

data class BrowserViewModel(
  val selectedTab: BrowserTabState?,
  val selectedTabIndex: Int,
  val tabStates: List<BrowserTabState>,
  val searchResults: List<CustomSpannableString>,
)
