/*
 * Wires the speaking game screen to its game and settings features for the lifetime of the given
 * lifecycle owner. State from both features is combined and turned into a view model for the
 * fragment. UI events from the fragment are turned into inputs for the game feature only.
 */
package com.example.daoan.clickandsee.ui.vocabulary.speaking_game

import androidx.lifecycle.LifecycleOwner

import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameViewModelTransformer
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature
import com.example.daoan.clickandsee.utils.combineLatest

class VocabSpeakingGameBindings(
    lifecycleOwner: LifecycleOwner,
    private val vocabSpeakingGameFeature: VocabSpeakingGameFeature,
    private val settingsFeature: VocabSpeakingGameSettingsFeature
) : AndroidBindings<VocabSpeakingGameFragment>(lifecycleOwner) {
    override fun setup(view: VocabSpeakingGameFragment) {
        // The settings feature is only an input here, so settings changes re-render the game view,
        // but the game view never sends events to settings.
        binder.bind(
            combineLatest(vocabSpeakingGameFeature, settingsFeature) to view using
                    VocabSpeakingGameViewModelTransformer()
        )
        binder.bind(
            view to vocabSpeakingGameFeature using
                    VocabSpeakingGameUiEventTransformer()
        )
    }
}
