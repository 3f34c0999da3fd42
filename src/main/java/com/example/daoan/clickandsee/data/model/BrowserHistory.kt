/*
 * Holds one browsing history entry and makes it Parcelable by hand. writeToParcel writes url,
 * title and time in order, and the nested Creator, exposed as CREATOR, reads them back in that
 * same order.
 */
package com.example.daoan.clickandsee.data.model

import android.os.Parcel
import android.os.Parcelable

data class BrowserHistory(
    val url: String,
    val title: String,
    val time: Long
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeLong(time)
    }

    class Creator : Parcelable.Creator<BrowserHistory> {
        override fun createFromParcel(parcel: Parcel): BrowserHistory {
            // The read order must match writeToParcel, and a null string in the parcel throws
            // here.
            return BrowserHistory(parcel.readString()!!, parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<BrowserHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrowserHistory> = Creator()
    }
}
