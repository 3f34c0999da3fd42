/*
 * Describes where a vocabulary store stands for play: ready to learn, waiting until a given date,
 * or finished with everything. Each subtype is Parcelable with its own static CREATOR. The two
 * singletons write an int marker of 1 and return their shared instance when the marker is
 * non-zero. WaitToLearn writes its Date as a Serializable and casts it back on read.
 */
package com.example.daoan.clickandsee.stores.vocabulary.common

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

sealed class StatisticVocabStoreGameType : Parcelable {
    object Learnable : StatisticVocabStoreGameType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Learnable?> = object : Parcelable.Creator<Learnable?> {
            override fun createFromParcel(source: Parcel): Learnable? {
                // Any non-zero int counts as present, while 0 returns null instead of throwing.
                return if (source.readInt() != 0) {
                    Learnable
                } else null
            }

            override fun newArray(size: Int): Array<Learnable?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    data class WaitToLearn(val nextRound: Date) : StatisticVocabStoreGameType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Date is Serializable, so it is stored with Java serialization. The read side must
            // call readSerializable at the same position.
            parcel.writeSerializable(nextRound)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WaitToLearn?> = object : Parcelable.Creator<WaitToLearn?> {
                override fun createFromParcel(source: Parcel): WaitToLearn {
                    // A null value makes this cast throw, so nextRound must be written non-null,
                    // which its non-null type ensures.
                    return WaitToLearn(source.readSerializable() as Date)
                }

                override fun newArray(size: Int): Array<WaitToLearn?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object CompletedAll : StatisticVocabStoreGameType() {
        @JvmField
        val CREATOR: Parcelable.Creator<CompletedAll?> = object : Parcelable.Creator<CompletedAll?> {
            override fun createFromParcel(source: Parcel): CompletedAll? {
                return if (source.readInt() != 0) {
                    CompletedAll
                } else null
            }

            override fun newArray(size: Int): Array<CompletedAll?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This marker pairs with the readInt in the CREATOR above, and the two must stay in
            // step.
            parcel.writeInt(1)
        }
    }
}
