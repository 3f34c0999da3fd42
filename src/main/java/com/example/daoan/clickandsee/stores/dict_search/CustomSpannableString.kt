/*
 * Wraps text in a SpannableString that also carries an optional AutocompleteType and can travel
 * through a Parcel. writeToParcel writes the text, then a presence flag, then the type's name, and
 * Creator reads them back in that same order, so the two sides must change together.
 */
package com.example.daoan.clickandsee.stores.dict_search

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils

class CustomSpannableString constructor(val source: CharSequence, val type: AutocompleteType? = null)
    : SpannableString(source), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(source, parcel, 0)
        // 1 marks a following type name, 0 marks a missing type
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomSpannableString> = Creator()
    }

    class Creator : Parcelable.Creator<CustomSpannableString> {
        override fun createFromParcel(parcel: Parcel): CustomSpannableString {
            val charSequence = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            // A zero flag gives a null type and no name is read, which matches what the write side
            // leaves in the parcel.
            return CustomSpannableString(charSequence, parcel.readInt().takeIf {
                it != 0
            }?.let {
                // valueOf throws if the stored name matches no constant, for example after a
                // constant is renamed.
                AutocompleteType.valueOf(parcel.readString())
            })
        }

        override fun newArray(size: Int): Array<CustomSpannableString?> {
            return arrayOfNulls(size)
        }
    }
}
