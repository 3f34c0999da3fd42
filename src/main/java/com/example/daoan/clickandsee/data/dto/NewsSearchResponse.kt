/*
 * Carries one page of news search results and flattens it into an Android Parcel and back.
 * writeToParcel and the Parcel constructor must walk the fields in the same order: four longs,
 * then a counted list of results.
 */
package com.example.daoan.clickandsee.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsSearchResponse(
    val total: Long,
    val page: Long,
    val pageSize: Long,
    val elapsedMilliseconds: Long,
    val results: List<NewsSearchResult>
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. The int before the list gives how many
     * results follow, so a count of 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt().let { size ->
            ArrayList<NewsSearchResult>(size).apply {
                repeat(size) { add(NewsSearchResult.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(total)
        parcel.writeLong(page)
        parcel.writeLong(pageSize)
        parcel.writeLong(elapsedMilliseconds)
        // Size first, then each result without a null marker
        parcel.writeInt(results.size)
        for (result in results) {
            result.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsSearchResponse> {
        override fun createFromParcel(parcel: Parcel): NewsSearchResponse {
            return NewsSearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<NewsSearchResponse?> {
            return arrayOfNulls(size)
        }
    }

}
