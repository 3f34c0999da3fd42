/*
 * Wires the settings screen to the settings feature in both directions. Feature output is mapped
 * into the fragment, and the fragment's UI events are mapped into the feature, with the binder
 * tied to lifecycleOwner's lifecycle.
 */
package com.example.daoan.clickandsee.ui.vocabulary.listening_game

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsViewModelTransformer

class VocabListeningGameSettingsBindings(
    lifecycleOwner: LifecycleOwner,
    private val vocabListeningGameSettingsFeature: VocabListeningGameSettingsFeature
) : AndroidBindings<VocabListeningGameSettingsFragment>(lifecycleOwner) {

    override fun setup(view: VocabListeningGameSettingsFragment) {
        binder.bind(
            vocabListeningGameSettingsFeature to view using
                    VocabListeningGameSettingsViewModelTransformer()
        )

        // Events from this fragment go only to the settings feature; the game screen receives
        // settings through its own binding, not through this one.
        binder.bind(
            view to vocabListeningGameSettingsFeature using
                    VocabListeningGameSettingsUiEventTransformer()
        )
    }
}
