/*
 * Maps each settings UI event to the feature's Wish, passing the values through unchanged. The
 * when is exhaustive over the sealed class, so a new event type must be handled here.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings

import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.settings.VocabSpeakingGameSettingsFeature.Wish

class VocabSpeakingGameSettingsUiEventTransformer() : (VocabSpeakingGameSettingsUiEvent) -> Wish {
    override fun invoke(event: VocabSpeakingGameSettingsUiEvent): Wish {
        return when (event) {
            is VocabSpeakingGameSettingsUiEvent.Save -> Wish.Save(event.numberOfVocabs, event.backgroundSound)
        }
    }
}
