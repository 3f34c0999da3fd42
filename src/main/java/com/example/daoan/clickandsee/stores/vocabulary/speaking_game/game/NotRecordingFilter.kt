/*
 * Passes a stream event only when the state given at construction is not recording.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import io.reactivex.functions.Predicate

private class NotRecordingFilter(
    private val state: VocabSpeakingGameFeature.State
) : Predicate<Unit> {

    override fun test(it: Unit): Boolean =
        !state.isRecording

}
