/*
 * Turns the filter feature's only news into VocabStoreFeature's Filter wish, so each applied
 * filter reaches the store; restoring at startup produces no news.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store_filter

import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature

class VocabStoreFilterNewsToWishTransformer: (VocabStoreFilterFeature.News) -> VocabStoreFeature.Wish {
    override fun invoke(news: VocabStoreFilterFeature.News): VocabStoreFeature.Wish {
        return when (news) {
            is VocabStoreFilterFeature.News.Filter -> VocabStoreFeature.Wish.Filter
        }
    }
}
