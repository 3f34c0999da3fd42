/*
 * Koin factory that returns a new DictSearchFeature on every call; the scope and parameters are
 * accepted only to fit the function type.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.dict_search.DictSearchFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DictSearchFactory : (Scope, DefinitionParameters) -> DictSearchFeature {
  override fun invoke(scope: Scope, params: DefinitionParameters): DictSearchFeature {
    return DictSearchFeature()
  }
}
