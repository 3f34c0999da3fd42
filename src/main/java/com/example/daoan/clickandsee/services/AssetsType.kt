/*
 * Holds string constants naming asset kinds, where each value is spelled exactly like its constant
 * name.
 */
package com.example.daoan.clickandsee.services

object AssetsType {
    const val ArticleDetailPage = "ArticleDetailPage"
    const val ReadabilityPage = "ReadabilityPage"
    const val Readability = "Readability"
    const val NewsCategory = "NewsCategory"
    const val Selection = "Selection"
    const val AMP = "AMP"
    const val Favicon = "Favicon"
    const val Dictionary = "Dictionary"
    const val GoogleImages = "GoogleImages"
    const val NewsDomain = "NewsDomain"
}
