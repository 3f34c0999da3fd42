/*
 * Describes a downloadable dictionary and makes it Parcelable by hand.
 */
package com.example.daoan.clickandsee.data.dto

import android.os.Parcel
import android.os.Parcelable

data class DownloadableDictionaryDto (
    var uuid:String,
    var label:String,
    var fileSize :Long = 0,
    var downloadLink:String,
    var downloadProgress :Int = -1
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the reads in createFromParcel exactly, because a Parcel
        // carries no field names.
        parcel.writeString(uuid)
        parcel.writeString(label)
        parcel.writeLong(fileSize)
        parcel.writeString(downloadLink)
        parcel.writeInt(downloadProgress)
    }

    companion object CREATOR : Parcelable.Creator<DownloadableDictionaryDto> {
        /**
         * Reads uuid, label, fileSize, downloadLink and downloadProgress in the same order they
         * were written.
         */
        override fun createFromParcel(parcel: Parcel): DownloadableDictionaryDto {
            return DownloadableDictionaryDto(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the framework to fill when
         * unparcelling arrays.
         */
        override fun newArray(size: Int): Array<DownloadableDictionaryDto?> {
            return arrayOfNulls(size)
        }
    }
}
