/*
 * Callback through which the game adapter reports the tapped tile's game.
 */
package com.example.daoan.clickandsee.ui.vocabulary.vocab_store.interfaces

import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType

interface VocabStoreGameInterface {
    fun onSelectGame(type: VocabStoreGameType)
}
