package com.example.daoan.clickandsee.ui.dict_result

/**
 * File-private, so only code in this file can use this key.
 */
private const val POSITION = "POSITION"
