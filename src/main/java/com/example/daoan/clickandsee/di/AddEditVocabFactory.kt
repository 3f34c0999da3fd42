/*
 * Builds an AddEditVocabFeature from Koin definition parameters read by position: an Observable,
 * then a DictResultInput, then a Vocabulary.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.stores.vocabulary.add_edit_vocab.AddEditVocabFeature
import io.reactivex.Observable
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AddEditVocabFactory : (Scope, DefinitionParameters) -> AddEditVocabFeature {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AddEditVocabFeature {
    // Positions must match the order the caller supplies them in; the second and third values are
    // cast to nullable types before being passed on.
    return AddEditVocabFeature(
        parameters.elementAt(0, Observable::class),
        parameters.elementAt(1, DictResultInput::class) as DictResultInput?,
        parameters.elementAt(2, Vocabulary::class) as Vocabulary?)
  }
}
