/*
 * Koin factory function that wires VocabListeningGameBindings from a LifecycleOwner and game
 * feature passed by the caller, together with the settings feature taken from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner

import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.VocabListeningGameBindings

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabListeningGameBindingsDefinition :
  Function2<Scope, DefinitionParameters, VocabListeningGameBindings> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): VocabListeningGameBindings {
    // Index 0 must be the LifecycleOwner and index 1 the VocabListeningGameFeature; the third
    // constructor argument comes from scope.get, so the settings feature must be registered in
    // this scope or resolution fails.
    return VocabListeningGameBindings(
      parameters.elementAt<LifecycleOwner>(0, LifecycleOwner::class),
      parameters.elementAt<VocabListeningGameFeature>(1, VocabListeningGameFeature::class),
      scope.get<VocabListeningGameSettingsFeature>()
    )
  }
}
