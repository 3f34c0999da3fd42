/*
 * Builds the article list view model by reading its four fields straight from feature state, with
 * no transformation.
 */
package com.example.daoan.clickandsee.stores.list_article

class ListArticleViewModelTransformer : (ListArticleFeature.State) -> ListArticleViewModel {
    override fun invoke(state: ListArticleFeature.State): ListArticleViewModel {
        return ListArticleViewModel(
            articles = state.articles,
            status = state.status,
            // Expose thêm mode (Small / Large)
            mode = state.mode,
            showCoachMarks = state.showCoachMarks
        )
    }
}
