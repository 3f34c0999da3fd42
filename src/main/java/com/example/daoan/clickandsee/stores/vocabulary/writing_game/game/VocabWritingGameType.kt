/*
 * Lists the writing game variants and resolves one from its stored integer position.
 */
package com.example.daoan.clickandsee.stores.vocabulary.writing_game.game

enum class VocabWritingGameType {
    FillInTheBlank,
    SeeMeaningAndWriting;

    companion object {
        /**
         * Matching is by ordinal, so 0 gives FillInTheBlank, 1 gives SeeMeaningAndWriting and any
         * other value gives null. Reordering the entries changes this mapping.
         */
        fun valueOf(value: Int): VocabWritingGameType? {
            return values().find { it.ordinal == value }
        }
    }
}
