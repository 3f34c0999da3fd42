/*
 * Payload-free inputs from the vocabulary store UI, each a singleton object.
 */
package com.example.daoan.clickandsee.stores.vocabulary.vocab_store

sealed class VocabStoreUiEvent {
    object Initialize: VocabStoreUiEvent()
    object LoadMore: VocabStoreUiEvent()
    object Refresh: VocabStoreUiEvent()
}
