/*
 * Describes a dictionary entry that Moshi maps from JSON, with three fields renamed to snake_case
 * keys, and that passes between Android components as a Parcelable. writeToParcel and the nested
 * Creator form a pair that must list the fields in exactly the same order and types. CREATOR
 * exposes the Creator to the platform.
 */
package com.example.daoan.clickandsee.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fields with defaults may be absent from the JSON, but type, label, order, uuid and version have
 * no default and so must be present.
 */
@JsonClass(generateAdapter = true)
data class Dictionary(
    var id: Long = 0,
    var type: String,
    var label: String,
    var order: Long,
    var uuid: String,
    @Json(name = "download_link")
    var downloadLink: String = "",
    @Json(name = "file_size")
    var fileSize: Long = 0,
    @Json(name = "uri_search")
    var uriSearch: String = "",
    var version: Int,
    var isDownloaded: Boolean = false,
    var isActive: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeLong(order)
        parcel.writeString(uuid)
        parcel.writeString(downloadLink)
        parcel.writeLong(fileSize)
        parcel.writeString(uriSearch)
        parcel.writeInt(version)
        // Booleans travel as ints, with 1 for true and 0 for false; any nonzero value reads back
        // as true.
        parcel.writeInt(if (isDownloaded) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Dictionary> {
        override fun createFromParcel(parcel: Parcel): Dictionary {
            // Reads follow the write order exactly, so adding a field means changing both methods.
            // Any null string that is read throws.
            return Dictionary(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Dictionary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dictionary> = Creator()
    }
}
