/*
 * Maps each screen event one-to-one to its matching feature wish, passing the payload unchanged.
 */
package com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab

class AddEditVocabUiEventTransformer : (AddEditVocabUiEvent) -> AddEditVocabFeature.Wish {
    /**
     * The when is exhaustive over the sealed event class, so any new event must get a mapping
     * here.
     */
    override fun invoke(event: AddEditVocabUiEvent): AddEditVocabFeature.Wish =
        when(event) {
            is AddEditVocabUiEvent.SetImage -> {
                AddEditVocabFeature.Wish.SetImage(event.image)
            }
            is AddEditVocabUiEvent.Save -> {
                AddEditVocabFeature.Wish.Save(event.vocab)
            }
        }

}
