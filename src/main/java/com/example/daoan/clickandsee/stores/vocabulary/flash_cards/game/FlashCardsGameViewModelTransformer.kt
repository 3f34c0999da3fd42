/*
 * Merges the game feature state (first) and the settings feature state (second) into one
 * FlashCardsGameViewModel; the settings supply only the three flags.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game

import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.settings.FlashCardsGameSettingsFeature

class FlashCardsGameViewModelTransformer : (Pair<FlashCardsGameFeature.State, FlashCardsGameSettingsFeature.State>) -> FlashCardsGameViewModel {
    override fun invoke(p: Pair<FlashCardsGameFeature.State, FlashCardsGameSettingsFeature.State>): FlashCardsGameViewModel {
        // vocabulary uses getOrNull, so an out-of-range showedIndex, such as 0 with no
        // vocabularies, gives null rather than throwing.
        return FlashCardsGameViewModel(
            status = p.first.status,
            vocabulary = p.first.vocabularies.getOrNull(p.first.showedIndex),
            showedIndex = p.first.showedIndex,
            showedAnswer = p.first.showedAnswer,
            phraseInFrontCard = p.first.phraseInFrontCard,
            vocabularies = p.first.vocabularies,

            showPhraseFirst = p.second.showPhraseFirst,
            autoPlay = p.second.autoPlay,
            backgroundSound = p.second.backgroundSound

        )
    }
}
