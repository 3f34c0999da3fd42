/*
 * Holds article typography settings (font, size ratio, line height) with defaults of SansSerif,
 * 1.0 and 1.4. Moshi can turn them into JSON, and hand-written code writes them to an Android
 * Parcel.
 */
package com.example.daoan.clickandsee.stores.article_main

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleStyleSettings(
    var fontType: FontTypes = FontTypes.SansSerif,
    var fontSizeRatio: Double = 1.0,
    var lineHeight: Double = 1.4,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: the font name as a string,
     * then the size ratio, then the line height.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fontType.name)
        parcel.writeDouble(fontSizeRatio)
        parcel.writeDouble(lineHeight)
    }

    class Creator : Parcelable.Creator<ArticleStyleSettings> {
        override fun createFromParcel(parcel: Parcel): ArticleStyleSettings {
            return ArticleStyleSettings(
                fontType = FontTypes.valueOf(parcel.readString()!!),
                fontSizeRatio = parcel.readDouble(),
                lineHeight = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ArticleStyleSettings?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleStyleSettings> = Creator()
    }
}
