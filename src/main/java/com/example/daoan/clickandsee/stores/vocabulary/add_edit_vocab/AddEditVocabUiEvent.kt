/*
 * Lists the screen's two user actions: setting an optional image and saving a vocabulary.
 */
package com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab

import android.graphics.Bitmap
import com.example.daoan.clickandsee.data.model.Vocabulary

sealed class AddEditVocabUiEvent {
    data class SetImage(val image : Bitmap?) : AddEditVocabUiEvent()

    data class Save(val vocab: Vocabulary) : AddEditVocabUiEvent()

}
