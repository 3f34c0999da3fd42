/*
 * Koin definition that ignores both the scope and any parameters and constructs a new
 * AdBlockService each time it is invoked.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.services.AdBlockService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AdBlockServiceDefinition : Function2<Scope, DefinitionParameters, AdBlockService> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): AdBlockService = AdBlockService()
}
