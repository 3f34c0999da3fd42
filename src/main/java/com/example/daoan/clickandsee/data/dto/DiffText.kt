/*
 * Holds a scored diff decoded from JSON and renders its pieces as one coloured, space-separated
 * styled string. Each piece is drawn grey, green, or red with strikethrough, depending on which of
 * its fields is set.
 */
package com.example.daoan.clickandsee.data.dto

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import androidx.core.content.ContextCompat
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.stores.dict_search.CustomSpannableString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi pairs this class with DiffTextJsonAdapter; the JSON key is "result" even though the
 * property is results.
 */
@JsonClass(generateAdapter = true)
data class DiffText (
    @Json(name = "result")
    val results:List<DiffTextResult>,
    val score:Int
) {

    /**
     * Walks results in order. When a piece has more than one field set, only the first non-null of
     * rem, same and add is used. A piece with none adds no text but still gets a separator.
     * Example: [same "a", add "b"] gives "a b", with "b" red and struck through.
     */
    fun toSpannableString(context: Context): CustomSpannableString {
        val stringBuilder = SpannableStringBuilder()
        for(i in results.indices){
            val diffTextResult = results[i]
            if(diffTextResult.rem != null){
                val greySpannableString = SpannableString(diffTextResult.rem)
                greySpannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.greyE)),
                    0,
                    diffTextResult.rem.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                stringBuilder.append(greySpannableString)
            }
            else if(diffTextResult.same != null){
                val greenSpannableString = SpannableString(diffTextResult.same)
                greenSpannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.green)),
                    0,
                    diffTextResult.same.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                stringBuilder.append(greenSpannableString)
            }
            else if(diffTextResult.add != null){
                val redSpannableString = SpannableString(diffTextResult.add)
                // The added piece uses INCLUSIVE_EXCLUSIVE while the other two use
                // INCLUSIVE_INCLUSIVE, which only matters if text is later inserted at a span
                // edge.
                redSpannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)),
                    0,
                    diffTextResult.add.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                redSpannableString.setSpan(
                    StrikethroughSpan(),
                    0,
                    diffTextResult.add.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                stringBuilder.append(redSpannableString)
            }
            // A space goes between pieces but not after the last, so two results produce exactly
            // one space.
            if(i != results.size - 1) stringBuilder.append(" ")
        }
        return CustomSpannableString(stringBuilder)
    }

}
