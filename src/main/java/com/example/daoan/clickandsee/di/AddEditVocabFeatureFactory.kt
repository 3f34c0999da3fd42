package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabFeature
import io.reactivex.Observable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Expects the start signal at 0, then the dictionary input and the vocabulary to edit, either of
 * which may be null.
 */
internal object AddEditVocabFeatureFactory : (Scope, DefinitionParameters) -> AddEditVocabFeature {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): AddEditVocabFeature {
        return AddEditVocabFeature(
            parameters.get<Observable<Unit>>(0),
            parameters.get<DictResultInput?>(1),
            parameters.get<Vocabulary?>(2)
        )
    }
}
