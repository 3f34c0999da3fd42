/*
 * Connects the flash cards game fragment to its features under lifecycleOwner's lifecycle. Game
 * and settings state are combined and turned into a view model for the fragment. The fragment's UI
 * events go back to the game feature.
 */
package com.example.daoan.clickandsee.ui.vocabulary.flash_cards

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameViewModelTransformer
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsFeature
import com.example.daoan.clickandsee.utils.combineLatest

class FlashCardsGameBindings(
    lifecycleOwner: LifecycleOwner,
    private val flashCardsGameFeature: FlashCardsGameFeature,
    private val settings: FlashCardsGameSettingsFeature
) : AndroidBindings<FlashCardsGameFragment>(lifecycleOwner) {
    /**
     * The settings feature is only a source in these bindings. UI events from this fragment reach
     * the game feature, never the settings feature.
     */
    override fun setup(view: FlashCardsGameFragment) {
        // wire the ViewModel to the UI
        binder.bind(
            combineLatest(
                flashCardsGameFeature,
                settings
            ) to view using FlashCardsGameViewModelTransformer()
        )

        // wire the UiEvent to the Feature
        binder.bind(view to flashCardsGameFeature using FlashCardsGameUiEventTransformer())
    }
}
