/*
 * Supplies a new UserFeature with no dependencies, so it reads neither the scope nor the
 * parameters.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.user.UserFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides [UserFeature]
 */
internal object UserFeatureDefinition : Function2<Scope, DefinitionParameters, UserFeature> {
  /**
   * Every invocation constructs a new instance.
   */
  override operator fun invoke(
    scope: Scope,
    parameters: DefinitionParameters,
  ): UserFeature = UserFeature()
}
