/*
 * Builds VocabWritingGameBindings for Koin, combining a lifecycle owner and a writing game feature
 * supplied by the caller with the writing game settings feature resolved from the scope.
 */
package com.example.daoan.clickandsee.di

import androidx.lifecycle.LifecycleOwner
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsFeature
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.VocabWritingGameBindings
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VocabWritingGameBindingsFactory : Function2<Scope, DefinitionParameters, VocabWritingGameBindings> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VocabWritingGameBindings {
        // Position decides meaning: the lifecycle owner comes first, then the game feature. The
        // settings feature is never taken from the caller.
        val (params1: LifecycleOwner, parameters2: VocabWritingGameFeature) = parameters
        return VocabWritingGameBindings(
            params1,
            parameters2,
            scope.get<VocabWritingGameSettingsFeature>(),
        )
    }
}
