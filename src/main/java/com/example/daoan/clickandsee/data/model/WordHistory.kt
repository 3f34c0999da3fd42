/*
 * Holds a phrase with a Long time and makes it Parcelable by writing time and then phrase, in the
 * same order the creator reads them back.
 */
package com.example.daoan.clickandsee.data.model

import android.os.Parcel
import android.os.Parcelable

data class WordHistory(
    val time: Long = 0,
    val phrase: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        parcel.writeString(phrase)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WordHistory> {
        override fun createFromParcel(parcel: Parcel): WordHistory {
            // The non-null assertion holds because writeToParcel always writes a non-null phrase;
            // a parcel from elsewhere with a null string would throw here.
            return WordHistory(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WordHistory?> {
            return arrayOfNulls(size)
        }
    }
}
