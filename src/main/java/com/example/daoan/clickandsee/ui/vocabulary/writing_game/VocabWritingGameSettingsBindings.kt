/*
 * Binds the settings fragment to the settings feature in a closed loop for the lifetime managed by
 * the lifecycle owner. Feature state passes through the view model transformer to the fragment,
 * and the fragment's UI events pass through the UI event transformer back into that same feature.
 */
package com.example.daoan.clickandsee.ui.vocabulary.writing_game

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings.VocabWritingGameSettingsViewModelTransformer

class VocabWritingGameSettingsBindings(
    lifecycleOwner: LifecycleOwner,
    private val vocabWritingGameSettingsFeature: VocabWritingGameSettingsFeature
) : AndroidBindings<VocabWritingGameSettingsFragment>(lifecycleOwner) {

    override fun setup(view: VocabWritingGameSettingsFragment) {
        binder.bind(vocabWritingGameSettingsFeature to view using VocabWritingGameSettingsViewModelTransformer())
        binder.bind(view to vocabWritingGameSettingsFeature using VocabWritingGameSettingsUiEventTransformer())
    }
}
