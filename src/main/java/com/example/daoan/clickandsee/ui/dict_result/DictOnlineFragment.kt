package com.example.daoan.clickandsee.ui.dict_result

/**
 * Argument key for this page's position.
 */
private const val POSITION = "POSITION"
