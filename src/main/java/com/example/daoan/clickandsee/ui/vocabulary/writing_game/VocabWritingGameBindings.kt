/*
 * Connects the writing-game fragment to its features through MVICore bindings scoped to the given
 * lifecycle owner. Game state is joined with settings state via combineLatest and turned into a
 * view model for the fragment. The fragment's UI events are transformed and sent to the game
 * feature only.
 */
package com.example.daoan.clickandsee.ui.vocabulary.writing_game

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameViewModelTransformer
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsFeature
import com.example.daoan.clickandsee.utils.combineLatest

class VocabWritingGameBindings(
    lifecycleOwner: LifecycleOwner,
    private val vocabWritingGameFeature: VocabWritingGameFeature,
    private val vocabWritingGameSettingsFeature: VocabWritingGameSettingsFeature
) : AndroidBindings<VocabWritingGameFragment>(lifecycleOwner) {

    override fun setup(view: VocabWritingGameFragment) {
        // The view model transformer receives the joined output of both features rather than
        // either state alone, so settings can shape what the game screen renders.
        binder.bind(vocabWritingGameFeature.combineLatest(vocabWritingGameSettingsFeature) to view using VocabWritingGameViewModelTransformer())
        // Events go to the game feature alone; nothing here sends input to the settings feature.
        binder.bind(view to vocabWritingGameFeature using VocabWritingGameUiEventTransformer())
    }
}
