package com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabFeature
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabViewModelTransformer

class AddEditVocabBindings(
    lifecycleOwner: LifecycleOwner,
    private val addEditVocabFeature: AddEditVocabFeature
) : AndroidBindings<AddEditVocabFragment>(lifecycleOwner) {

    /**
     * State goes to the form and form events go to the feature, for as long as lifecycleOwner is
     * active.
     */
    override fun setup(view: AddEditVocabFragment) {
        binder.bind(addEditVocabFeature to view using AddEditVocabViewModelTransformer())
        binder.bind(view to addEditVocabFeature using AddEditVocabUiEventTransformer())
    }
}
