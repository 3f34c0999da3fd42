/*
 * Models the states of one vocabulary item during a game: three singletons with no payload, plus
 * Hint and IncorrectAnswer, which each carry one text. Each subtype implements Parcelable on its
 * own and has a static CREATOR. The singletons write a single int marker and, on read, return
 * their shared instance. The data classes write one string and build a new instance from it. Each
 * read must match its write in order and type.
 */
package com.example.daoan.clickandsee.stores.vocabulary.common

import android.os.Parcel
import android.os.Parcelable

/**
 * The sealed parent declares no CREATOR, so reading a status back needs the concrete class already
 * known, for example from the class name that writeParcelable stores.
 */
sealed class BaseVocabInGameStatus : Parcelable {
    object None : BaseVocabInGameStatus() {
        @JvmField
        val CREATOR: Parcelable.Creator<None?> = object : Parcelable.Creator<None?> {
            override fun createFromParcel(source: Parcel): None? {
                // Reads the marker written by writeToParcel. A non-zero value returns the same
                // None instance, so identity and equality checks still hold, and 0 returns null.
                return if (source.readInt() != 0) None else null
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes 1 so that createFromParcel returns the instance rather than null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object CorrectAnswer : BaseVocabInGameStatus() {
        @JvmField
        val CREATOR: Parcelable.Creator<CorrectAnswer?> = object : Parcelable.Creator<CorrectAnswer?> {
            override fun createFromParcel(source: Parcel): CorrectAnswer? {
                // Same marker rule as None: non-zero gives the CorrectAnswer singleton and 0 gives
                // null.
                return if (source.readInt() != 0) CorrectAnswer else null
            }

            override fun newArray(size: Int): Array<CorrectAnswer?> {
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

    object DoNotKnow : BaseVocabInGameStatus() {
        @JvmField
        val CREATOR: Parcelable.Creator<DoNotKnow?> = object : Parcelable.Creator<DoNotKnow?> {
            override fun createFromParcel(source: Parcel): DoNotKnow? {
                return if (source.readInt() != 0) DoNotKnow else null
            }

            override fun newArray(size: Int): Array<DoNotKnow?> {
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

    data class Hint(val hintText: String) : BaseVocabInGameStatus() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(hintText)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Hint?> = object : Parcelable.Creator<Hint?> {
                override fun createFromParcel(source: Parcel): Hint {
                    // readString returns null if a null was written, and the !! then throws. The
                    // non-null hintText type keeps the write side from producing that.
                    return Hint(source.readString()!!)
                }

                override fun newArray(size: Int): Array<Hint?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class IncorrectAnswer(val yourAnswer: String) : BaseVocabInGameStatus() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(yourAnswer)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IncorrectAnswer?> = object : Parcelable.Creator<IncorrectAnswer?> {
                override fun createFromParcel(source: Parcel): IncorrectAnswer {
                    // As with Hint, a missing string fails here with a NullPointerException
                    // instead of producing an IncorrectAnswer.
                    return IncorrectAnswer(source.readString()!!)
                }

                override fun newArray(size: Int): Array<IncorrectAnswer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
