/*
 * Models the stages of a speech-recognition attempt as a sealed class whose every case can be
 * written to and restored from an Android Parcel. Each case carries its own CREATOR, so the reader
 * must already know which case was written; nothing in the stream records the case.
 */
package com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game

import android.os.Parcel
import android.os.Parcelable
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString

sealed class RecognitionState : Parcelable {

    object None : RecognitionState() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None? {
                // Reads the marker written by writeToParcel: 1 gives back the same None instance,
                // so identity checks still hold after a round trip, while 0 gives null.
                return if (parcel.readInt() != 0)
                    None
                else
                    null
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This marker is the only payload; the same 1-or-nonzero scheme repeats for
            // Recognizing, NoInternet and UnableRecognize.
            parcel.writeInt(1)
        }
    }

    object Recognizing : RecognitionState() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Recognizing> {
            override fun createFromParcel(parcel: Parcel): Recognizing? {
                return if (parcel.readInt() != 0)
                    Recognizing
                else
                    null
            }

            override fun newArray(size: Int): Array<Recognizing?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object NoInternet : RecognitionState() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoInternet> {
            override fun createFromParcel(parcel: Parcel): NoInternet? {
                return if (parcel.readInt() != 0)
                    NoInternet
                else
                    null
            }

            override fun newArray(size: Int): Array<NoInternet?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    object UnableRecognize : RecognitionState() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnableRecognize> {
            override fun createFromParcel(parcel: Parcel): UnableRecognize? {
                return if (parcel.readInt() != 0)
                    UnableRecognize
                else
                    null
            }

            override fun newArray(size: Int): Array<UnableRecognize?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }
    }

    /**
     * Holds the recognised text and its score; unlike the singletons it writes no marker, so its
     * stream is just the text followed by one int.
     */
    data class RecognizedText(val data: CustomSpannableString, val score: Int) : RecognitionState() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RecognizedText> {

                override fun createFromParcel(parcel: Parcel): RecognizedText {
                    // Reads in the same order writeToParcel writes, text first and then score;
                    // changing the order on one side only would misread the stream.
                    return RecognizedText(CustomSpannableString.CREATOR.createFromParcel(parcel), parcel.readInt())
                }

                override fun newArray(size: Int): Array<RecognizedText?> = arrayOfNulls(size)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.writeToParcel(parcel, 0)
            parcel.writeInt(score)
        }
    }
}
