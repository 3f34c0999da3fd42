/*
 * Lists review intervals in ascending order, from one minute to fluency; their ordinals serve as
 * integer codes.
 */
package com.example.daoan.clickandsee.data.model

enum class SpacedRepetition {
    oneMinute,
    tenMinutes,
    oneDay,
    fourDays,
    sevenDays,
    fifteenDays,
    oneMonth,
    twoMonths,
    threeMonths,
    fluency;

    companion object {
        /**
         * Maps an integer back by ordinal, so reordering constants changes stored meanings; values
         * outside 0 to 9 give null.
         */
        fun valueOf(value: Int): SpacedRepetition? = values().find { it.ordinal == value }
    }
}
