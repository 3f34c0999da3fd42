package com.example.daoan.clickandsee.ui.article_main

/**
 * File-private keys whose string values match the constant names.
 */
private const val ARTICLE_ID = "ARTICLE_ID"
private const val NEWS_SEARCH_RESULT = "NEWS_SEARCH_RESULT"
