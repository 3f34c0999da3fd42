/*
 * String names for three vocabulary document kinds: data, fluency and history.
 */
package com.example.daoan.clickandsee.data.model

object VocabTypeDocument {
    const val data = "VocabData"
    const val fluency = "VocabFluency"
    const val history = "VocabHistory"
}
