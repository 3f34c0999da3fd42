/*
 * Turns settings UI events into feature wishes, copying the vocab count and sound flag from Save
 * into Wish.Save unchanged. Because the when is exhaustive, any new event type must get a branch
 * here.
 */
package com.example.daoan.clickandsee.stores.vocabulary.listening_game.settings

class VocabListeningGameSettingsUiEventTransformer : Function1<VocabListeningGameSettingsUiEvent,
        VocabListeningGameSettingsFeature.Wish> {
    override fun invoke(event: VocabListeningGameSettingsUiEvent): VocabListeningGameSettingsFeature.Wish {
        return when(event) {
            is VocabListeningGameSettingsUiEvent.Save -> VocabListeningGameSettingsFeature.Wish.Save(
                numberOfVocabs = event.numberOfVocabs,
                backgroundSound = event.backgroundSound
            )
        }
    }
}
