package com.example.daoan.clickandsee.ui.browser

/**
 * Key name for the start URL, visible only within this file.
 */
private const val START_URL = "START_URL"
