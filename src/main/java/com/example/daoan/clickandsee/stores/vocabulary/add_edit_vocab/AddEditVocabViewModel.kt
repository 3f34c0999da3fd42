/*
 * Holds what the screen renders: a possibly null vocabulary and a close flag.
 */
package com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab

import com.example.daoan.clickandsee.data.model.Vocabulary

data class AddEditVocabViewModel(
    val vocabulary: Vocabulary?,
    val dismiss: Boolean
)
