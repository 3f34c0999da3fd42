/*
 * Builds the browser view model from BrowserFeature state by copying the selected tab, its index,
 * the tab list and the search results one for one, deriving nothing.
 */
package com.example.daoan.clickandsee.stores.browser

class BrowserViewModelTransformer : (BrowserFeature.State) -> BrowserViewModel {

  override fun invoke(state: BrowserFeature.State): BrowserViewModel {
    return BrowserViewModel(
      selectedTabIndex = state.selectedTabIndex,
      selectedTab = state.selectedTab,
      tabStates = state.tabStates,
      searchResults = state.searchResults
    )
  }
}
