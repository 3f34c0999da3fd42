/*
 * Koin factory for the flash-cards game settings feature, which needs no injected inputs, so the
 * scope and parameters go unused and each call constructs a new instance.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FlashCardsGameSettingsFactory : (Scope, DefinitionParameters) -> FlashCardsGameSettingsFeature {
  override fun invoke(scope: Scope, params: DefinitionParameters): FlashCardsGameSettingsFeature {
    return FlashCardsGameSettingsFeature()
  }
}
