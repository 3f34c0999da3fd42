/*
 * Wires the listening game screen to its game and settings features. Output of both features,
 * joined by combineLatest, is mapped into the fragment, and the fragment's UI events are mapped
 * back into the game feature only.
 */
package com.example.daoan.clickandsee.ui.vocabulary.listening_game

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameViewModelTransformer
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings.VocabListeningGameSettingsFeature
import com.example.daoan.clickandsee.utils.combineLatest

class VocabListeningGameBindings(
    lifecycleOwner: LifecycleOwner,
    private val vocabListeningGameFeature: VocabListeningGameFeature,
    private val vocabListeningGameSettingsFeature: VocabListeningGameSettingsFeature
) : AndroidBindings<VocabListeningGameFragment>(lifecycleOwner) {

    override fun setup(view: VocabListeningGameFragment) {
        // The view also reads the settings feature, so settings changes reach the game screen; the
        // transformer maps the joined value into what the fragment consumes.
        binder.bind(
            vocabListeningGameFeature.combineLatest(vocabListeningGameSettingsFeature) to view using
                    VocabListeningGameViewModelTransformer()
        )

        binder.bind(view to vocabListeningGameFeature using VocabListeningGameUiEventTransformer())
    }
}
