package com.example.daoan.clickandsee.ui.speech_recognition

/**
 * Top-level, so it can be used without a fragment instance.
 */
const val PHRASE: String = "PHRASE"
