/*
 * Wraps each incoming boolean, unchanged, in a ListenAudioPlayEvent action; being an object, one
 * shared instance serves every stream.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import io.reactivex.functions.Function

private object ListenAudioPlayEventMapper : Function<Boolean, VocabSpeakingGameFeature.Action> {

    override fun apply(it: Boolean): VocabSpeakingGameFeature.Action =
        VocabSpeakingGameFeature.Action.ListenAudioPlayEvent(it)

}
