/*
 * Builds a DictResultFeature from the single DictResultInput expected at Koin parameter index 0;
 * the non-null cast makes a null input throw during creation.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DictResultFactory : (Scope, DefinitionParameters) -> DictResultFeature {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): DictResultFeature {
    return DictResultFeature(parameters.elementAt(0, DictResultInput::class) as DictResultInput)
  }
}
