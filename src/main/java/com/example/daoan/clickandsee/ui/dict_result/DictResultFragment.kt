package com.example.daoan.clickandsee.ui.dict_result

/**
 * Argument key for the input passed to this fragment.
 */
private const val DICT_RESULT_INPUT = "DICT_RESULT_INPUT"
