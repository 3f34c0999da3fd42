/*
 * Holds one community dictionary entry, built from JSON by a Moshi-generated adapter and passed
 * between Android components as a Parcelable. writeToParcel writes every field in declaration
 * order, and the Parcel constructor reads them back in that same order. Adding, removing or
 * reordering a field therefore means changing both together.
 */
package com.example.daoan.clickandsee.data.dto

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VocabCommunityDict(
    val id: String,
    val phrase: String,
    val phraseType: String,
    val meaning: String,
    val topic: String,
    val example: String,
    val exampleTranslation: String,
    val question: String,
    val answer: String,
    val note: String,
    val sourceUrl: String,
    val numberOfLikes: Int,
    val numberOfDislikes: Int,
    val image: Image?,
    val owner: Owner,
    val isDislike: Boolean?
) : Parcelable {
    /**
     * Rebuilds an entry from a Parcel, and each !! throws if a string slot holds null. For
     * isDislike, a flag of 0 gives null; otherwise a second int follows, and any nonzero value
     * means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) Image.CREATOR.createFromParcel(parcel) else null,
        Owner.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(phrase)
        parcel.writeString(phraseType)
        parcel.writeString(meaning)
        parcel.writeString(topic)
        parcel.writeString(example)
        parcel.writeString(exampleTranslation)
        parcel.writeString(question)
        parcel.writeString(answer)
        parcel.writeString(note)
        parcel.writeString(sourceUrl)
        parcel.writeInt(numberOfLikes)
        parcel.writeInt(numberOfDislikes)
        // Nullable values are preceded by a presence flag
        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Owner is non-null, so it gets no presence flag and the constructor reads it directly.
        owner.writeToParcel(parcel, 0)
        // Takes two ints when set: false writes 1 then 0, while null writes a single 0.
        if (isDislike != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDislike) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through this companion's CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<VocabCommunityDict> {
        override fun createFromParcel(parcel: Parcel): VocabCommunityDict {
            return VocabCommunityDict(parcel)
        }

        override fun newArray(size: Int): Array<VocabCommunityDict?> {
            return arrayOfNulls(size)
        }
    }

}
