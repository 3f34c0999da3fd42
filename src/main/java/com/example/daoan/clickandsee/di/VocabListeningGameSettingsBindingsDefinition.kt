/*
 * Koin factory function that builds VocabListeningGameSettingsBindings from a LifecycleOwner
 * passed by the caller and the VocabListeningGameSettingsFeature held by the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.VocabListeningGameSettingsBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabListeningGameSettingsBindingsDefinition :
  Function2<Scope, DefinitionParameters, VocabListeningGameSettingsBindings> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): VocabListeningGameSettingsBindings {
    // Only index 0 is read from the parameters; the settings feature is resolved from the scope,
    // the same lookup that the game bindings definition uses.
    return VocabListeningGameSettingsBindings(
      parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class),
      scope.get<VocabListeningGameSettingsFeature>()
    )
  }
}
