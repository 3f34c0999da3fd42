/*
 * Maps each settings UI event to a feature wish; Save copies its four values by name into
 * Wish.Save, and a new event subclass needs a branch here for the when to compile.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.settings

class VocabWritingGameSettingsUiEventTransformer :
    (VocabWritingGameSettingsUiEvent) -> VocabWritingGameSettingsFeature.Wish {

    override fun invoke(event: VocabWritingGameSettingsUiEvent): VocabWritingGameSettingsFeature.Wish =
        when (event) {
            is VocabWritingGameSettingsUiEvent.Save -> VocabWritingGameSettingsFeature.Wish.Save(
                numberOfVocabs = event.numberOfVocabs,
                activeGames = event.activeGames,
                autoPlay = event.autoPlay,
                backgroundSound = event.backgroundSound
            )
        }
}
