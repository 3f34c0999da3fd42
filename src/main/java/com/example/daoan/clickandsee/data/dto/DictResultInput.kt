/*
 * Parcelable input carrying a phrase, an optional sentence and source URL, and two flags, with the
 * parcel format written and read by hand.
 */
package com.example.daoan.clickandsee.data.dto

import android.os.Parcel
import android.os.Parcelable

data class DictResultInput(
    val isFullScreen: Boolean = true,
    val phrase: String,
    val sentence: String?= null,
    val sourceUrl: String?= null,
    val lemmaPhrase: Boolean = false,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel, and booleans travel as ints with 1
     * for true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isFullScreen) 1 else 0)
        parcel.writeString(phrase)
        parcel.writeString(sentence)
        parcel.writeString(sourceUrl)
        parcel.writeInt( if(lemmaPhrase) 1 else 0)

    }

    companion object CREATOR: Parcelable.Creator<DictResultInput> {
        override fun createFromParcel(parcel: Parcel): DictResultInput {
            // Reads fields in write order; the !! throws if the parcel holds null for phrase, and
            // any nonzero int reads as true.
            return DictResultInput(parcel.readInt() != 0, parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DictResultInput?> {
            return arrayOfNulls(size)
        }

    }
}
