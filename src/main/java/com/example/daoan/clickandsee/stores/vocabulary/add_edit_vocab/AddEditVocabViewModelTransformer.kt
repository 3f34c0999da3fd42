/*
 * Turns feature state into the screen's view model, copying the vocabulary and reusing the saved
 * flag as the dismiss signal.
 */
package com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab

class AddEditVocabViewModelTransformer : (AddEditVocabFeature.State) -> AddEditVocabViewModel {
    override fun invoke(state: AddEditVocabFeature.State): AddEditVocabViewModel =
        AddEditVocabViewModel(
            vocabulary = state.vocab,
            dismiss = state.saved
        )

}
