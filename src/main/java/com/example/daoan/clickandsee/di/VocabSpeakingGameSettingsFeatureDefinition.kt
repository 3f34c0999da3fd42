/*
 * Supplies a VocabSpeakingGameSettingsFeature to Koin. Its constructor takes no arguments, so the
 * scope and the parameters go unread.
 */
package com.example.daoan.clickandsee.di

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabSpeakingGameSettingsFeatureDefinition : Function2<Scope, DefinitionParameters, VocabSpeakingGameSettingsFeature> {
    /**
     * Each call returns a fresh instance.
     */
    override fun invoke(
      scope: Scope,
      parameters: DefinitionParameters,
    ): VocabSpeakingGameSettingsFeature = VocabSpeakingGameSettingsFeature()
}
