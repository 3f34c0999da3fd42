/*
 * Lists the parcelable states a vocabulary game can be in, so a status can be written into a
 * Bundle and restored.
 */
package com.example.daoan.clickandsee.stores.vocabulary.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class BaseVocabGameStatus : Parcelable {

    @Parcelize
    object Uninitialized : BaseVocabGameStatus()

    /**
     * The game type defaults to null when none is given.
     */
    @Parcelize
    data class Welcome(
        val type: WelcomeVocabStoreGameType? = null
    ) : BaseVocabGameStatus()

    @Parcelize
    object Loading : BaseVocabGameStatus()

    @Parcelize
    object InGame : BaseVocabGameStatus()

    @Parcelize
    data class ShowStatistic(
        val type: StatisticVocabStoreGameType? = null
    ) : BaseVocabGameStatus()
}
