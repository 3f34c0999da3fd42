/*
 * Holds a news filter's chosen domains, categories and search term as an immutable value that can
 * be written to an Android Parcel and read back, and is marked for Moshi JSON conversion.
 */
package com.example.daoan.clickandsee.stores.news_filter

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsFilterState(
    val domains: List<String> = emptyList(),
    val categories: List<String> = emptyList(),
    val term: String = ""
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(domains)
        parcel.writeStringList(categories)
        parcel.writeString(term)
    }

    companion object CREATOR : Parcelable.Creator<NewsFilterState> {
        /**
         * Reads fields in the same order writeToParcel writes them; the !! calls throw if either
         * list or the term comes back null.
         */
        override fun createFromParcel(parcel: Parcel): NewsFilterState {
            return NewsFilterState(
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NewsFilterState?> {
            return arrayOfNulls(size)
        }
    }
}
