/*
 * Builds the screen's view model from NewsFilterFeature state by copying the available lists, the
 * selections and the term field for field.
 */
package com.example.daoan.clickandsee.stores.news_filter

class NewsFilterViewModelTransformer: (NewsFilterFeature.State) -> NewsFilterViewModel {
    override fun invoke(state: NewsFilterFeature.State): NewsFilterViewModel
            = NewsFilterViewModel(
        allDomains = state.allDomains,
        allCategories = state.allCategories,
        domains = state.domains,
        categories = state.categories,
        term = state.term
    )
}
