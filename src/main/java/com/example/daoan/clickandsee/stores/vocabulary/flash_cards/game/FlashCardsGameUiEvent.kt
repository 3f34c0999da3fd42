/*
 * Stateless singleton user actions for the flash-card game screen, each mapped one-to-one to a
 * feature wish.
 */
package com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game

sealed class FlashCardsGameUiEvent{
    object Initialize: FlashCardsGameUiEvent()

    object StartGame: FlashCardsGameUiEvent()

    object ShowAnswer: FlashCardsGameUiEvent()

    object Remember: FlashCardsGameUiEvent()

    object Forget: FlashCardsGameUiEvent()

}
