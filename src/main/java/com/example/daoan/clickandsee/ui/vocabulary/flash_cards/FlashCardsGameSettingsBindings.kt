/*
 * Binds the flash cards settings fragment to FlashCardsGameSettingsFeature in both directions
 * under lifecycleOwner. Feature state becomes the fragment's view model, and the fragment's UI
 * events become input for that same feature.
 */
package com.example.daoan.clickandsee.ui.vocabulary.flash_cards

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.android.AndroidBindings
import com.badoo.mvicore.binder.using
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsFeature
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsUiEventTransformer
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsViewModelTransformer

class FlashCardsGameSettingsBindings(
    lifecycleOwner: LifecycleOwner,
    private val flashCardsGameSettingsFeature: FlashCardsGameSettingsFeature
) : AndroidBindings<FlashCardsGameSettingsFragment>(lifecycleOwner) {
    /**
     * Only the settings feature is bound here. The game screen reads these settings separately by
     * combining this feature's state in FlashCardsGameBindings.
     */
    override fun setup(view: FlashCardsGameSettingsFragment) {
        // wire the ViewModel to the UI
        binder.bind(
            flashCardsGameSettingsFeature to
                    view using FlashCardsGameSettingsViewModelTransformer()
        )

        // wire the UiEvent to the Feature
        binder.bind(view to flashCardsGameSettingsFeature using FlashCardsGameSettingsUiEventTransformer())
    }
}
