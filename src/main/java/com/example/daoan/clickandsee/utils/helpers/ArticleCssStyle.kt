/*
 * Builds CSS rule strings for article content. Two functions scale typography from a number, and
 * two pick a serif or sans-serif family for the same selectors. Each call returns a new string,
 * and the caller combines the pieces.
 */
package com.example.daoan.clickandsee.utils.helpers

import kotlin.math.round

object ArticleCssStyle {
    fun lineHeightStyle(lineHeight: Double): String {
        // Rounds to two decimals: 1.456 becomes round(145.6) / 100 = 1.46.
        val roundedLineHeight = round(lineHeight * 100) / 100
        return """
             .content {
                 line-height: $roundedLineHeight;
             }
         """
    }
    fun fontSizeStyle(ratio: Double): String {
        // Scales an 18px base by ratio and rounds to two decimals: ratio 1.25 gives 22.5px, and
        // ratio 0.9 gives 16.2px.
        val fontSize = round(18 * ratio * 100) / 100
        return """
             html {
                 font-size: ${fontSize}px;
             }
         """
    }
    /**
     * Headings, captions and the domain-and-time line use the condensed face, while tags,
     * paragraphs and lists use the regular one.
     */
    fun sansSerifStyle(): String {
        return """
               .content .tags>span {
                   font-family: "Noto Sans", sans-serif;
               }
               .content h1,
               .content h2,
               .content h3,
               .content h4,
               .content h5,
               .content h6,
               .content .e1412-caption,
               .content .domain-and-time {
                   font-family: "Noto Sans Condensed", sans-serif;
               }
               .content p,
               .content ul {
                   font-family: "Noto Sans", sans-serif;
               }
           """
    }


    /**
     * Uses exactly the same selectors as sansSerifStyle, so either string fully overrides the
     * other's font families.
     */
    fun serifStyle(): String {
        return """
         .content .tags>span {
             font-family: "Noto Serif", serif;
         }
         .content h1,
         .content h2,
         .content h3,
         .content h4,
         .content h5,
         .content h6,
         .content .e1412-caption,
         .content .domain-and-time {
             font-family: "Noto Serif Condensed", serif;
         }
         .content p,
         .content ul {
             font-family: "Noto Serif", serif;
         }
         """
    }

}
