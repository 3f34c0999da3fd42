/*
 * A function object that Koin calls to build a FlashCardsGameFeature. It ignores the scope and
 * parameters and returns a new instance on every call.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FlashCardsGameFeatureFactory: (Scope, DefinitionParameters) -> FlashCardsGameFeature {

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): FlashCardsGameFeature {
        return FlashCardsGameFeature()
    }
}
