/*
 * Holds one news search hit and parcels it field by field, with a 0/1 flag before the optional
 * thumbnail and a count before the tags. The Parcel constructor reads the same layout back in the
 * order writeToParcel writes it. toArticleDetailResponse copies the shared fields into an
 * ArticleDetailResponse.
 */
package com.example.daoan.clickandsee.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.example.daoan.clickandsee.data.model.news.Tag
import com.example.daoan.clickandsee.data.model.news.Thumbnail
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsSearchResult(
    val id: Long,
    val url: String,
    val title: String,
    val content: String,
    val domain: String,
    val highlightedContent: String? = null,
    val publishedTime: Long,
    val thumbnail: Thumbnail? = null,
    val tags: List<Tag>
) : Parcelable {
    /**
     * highlightedContent and thumbnail are not passed on.
     */
    fun toArticleDetailResponse(): ArticleDetailResponse {
        return ArticleDetailResponse(
            id = id,
            url = url,
            title = title,
            content = content,
            domain = domain,
            publishedTime = publishedTime,
            tags = tags,
        )
    }

    /**
     * Non-null strings are read with !!, which throws if the parcel holds null there, and only
     * highlightedContent may read back null. Thumbnail fields are read inline as a string then
     * three longs, and tag fields as a long then a string, so this order must match what Thumbnail
     * and Tag write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() != 0) Thumbnail(parcel.readString()!!, parcel.readLong(), parcel.readLong(), parcel.readLong()) else null,
        parcel.readInt().let { size ->
            ArrayList<Tag>(size).apply {
                repeat(size) { add(Tag(parcel.readLong(), parcel.readString()!!)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(domain)
        parcel.writeString(highlightedContent)
        parcel.writeLong(publishedTime)
        // 1 marks a present thumbnail, 0 an absent one
        if (thumbnail != null) {
            parcel.writeInt(1)
            thumbnail.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Tags carry no per-item null flag, so this count alone tells the reader how many to read.
        parcel.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsSearchResult> {
        override fun createFromParcel(parcel: Parcel): NewsSearchResult {
            return NewsSearchResult(parcel)
        }

        override fun newArray(size: Int): Array<NewsSearchResult?> {
            return arrayOfNulls(size)
        }
    }
}
