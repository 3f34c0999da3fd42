/*
 * Connects the speaking game settings screen to its settings feature for the lifetime of the
 * lifecycle owner. Feature state becomes the fragment's view model, and the fragment's UI events
 * go back as inputs to the same feature, closing the loop.
 */
package com.example.daoan.clickandsee.ui.vocabulary.speaking_game

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsViewModelTransformer

class VocabSpeakingGameSettingsBindings(
    lifecycleOwner: LifecycleOwner,
    private val vocabSpeakingGameSettingsFeature: VocabSpeakingGameSettingsFeature
) : AndroidBindings<VocabSpeakingGameSettingsFragment>(
    lifecycleOwner
) {
    override fun setup(view: VocabSpeakingGameSettingsFragment) {
        // Unlike the game bindings, only the settings feature feeds this screen.
        binder.bind(
            vocabSpeakingGameSettingsFeature to view using
                    VocabSpeakingGameSettingsViewModelTransformer()
        )

        binder.bind(
            view to vocabSpeakingGameSettingsFeature using
                    VocabSpeakingGameSettingsUiEventTransformer()
        )
    }
}
