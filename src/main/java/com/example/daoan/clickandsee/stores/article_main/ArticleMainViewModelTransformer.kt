/*
 * Reduces feature state to the view model: the HTML, the font type taken from the state's
 * settings, and the status.
 */
package com.example.daoan.clickandsee.stores.article_main

class ArticleMainViewModelTransformer : (ArticleMainFeature.State) -> ArticleMainViewModel {
    override fun invoke(state: ArticleMainFeature.State): ArticleMainViewModel {
        return ArticleMainViewModel(state.html, state.settings.fontType, state.status)
    }
}
