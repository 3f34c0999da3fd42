/*
 * Koin factory function that builds FlashCardsGameSettingsBindings from a LifecycleOwner passed by
 * the caller and the FlashCardsGameSettingsFeature held by the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.FlashCardsGameSettingsBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FlashCardsGameSettingsBindingsDefinition :
  Function2<Scope, DefinitionParameters, FlashCardsGameSettingsBindings> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FlashCardsGameSettingsBindings {
    // Only one parameter is expected, at index 0; the settings feature is resolved from the scope,
    // which lets this and the game bindings definition reach the same registration.
    return FlashCardsGameSettingsBindings(
      parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class),
      scope.get<FlashCardsGameSettingsFeature>()
    )
  }
}
