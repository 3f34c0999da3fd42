/*
 * Koin factory function that wires FlashCardsGameBindings from three sources: a LifecycleOwner and
 * a game feature passed in by the caller, plus a settings feature resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.FlashCardsGameBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FlashCardsGameBindingsDefinition :
  Function2<Scope, DefinitionParameters, FlashCardsGameBindings> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): FlashCardsGameBindings {
    // Callers must pass the LifecycleOwner at index 0 and the FlashCardsGameFeature at index 1;
    // the settings feature is not passed but taken from the scope, so the bindings use whatever
    // instance the scope holds.
    return FlashCardsGameBindings(
      parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class),
      parameters.elementAt<FlashCardsGameFeature>(1, FlashCardsGameFeature::class),
      scope.get<FlashCardsGameSettingsFeature>()
    )
  }
}
