/*
 * Carries one download's id, DownloadEvent status code and percent progress, and makes it
 * Parcelable by writing and reading those three fields in one fixed order.
 */
package com.example.daoan.clickandsee.services.download_manager

import android.os.Parcel
import android.os.Parcelable

data class DownloadInfo(
    val downloadId: String,
    var status: Int = 0,
    var progress: Int = 0
) : Parcelable {

  /**
   * Reads the fields in the order writeToParcel writes them; a null id fails the !! check.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readInt(),
      parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(downloadId)
    parcel.writeInt(status)
    parcel.writeInt(progress)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<DownloadInfo> {
    override fun createFromParcel(parcel: Parcel): DownloadInfo {
      return DownloadInfo(parcel)
    }

    override fun newArray(size: Int): Array<DownloadInfo?> {
      return arrayOfNulls(size)
    }
  }

}
