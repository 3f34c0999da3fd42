/*
 * Welcome screen states a vocabulary game can report, Parcelable so they fit in a Bundle, with
 * WaitToLearn carrying when the next item falls due.
 */
package com.example.daoan.clickandsee.stores.vocabulary.common

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

sealed class WelcomeVocabStoreGameType: Parcelable {
    @Parcelize object Learnable: WelcomeVocabStoreGameType()
    @Parcelize
    data class WaitToLearn(val nextRound: Date): WelcomeVocabStoreGameType()
    @Parcelize object CompletedAll: WelcomeVocabStoreGameType()
    @Parcelize object NotFound: WelcomeVocabStoreGameType()
}
