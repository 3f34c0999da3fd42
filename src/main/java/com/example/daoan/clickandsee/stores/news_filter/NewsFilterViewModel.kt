/*
 * Screen data: every available domain and category, plus the current selections and term.
 */
package com.example.daoan.clickandsee.stores.news_filter

data class NewsFilterViewModel (
    val allDomains: List<String>,
    val allCategories: List<String>,
    val domains: List<String>,
    val categories: List<String>,
    val term: String

)
