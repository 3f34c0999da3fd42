/*
 * Names two events: a finish request and a finished notice.
 */
package com.example.daoan.clickandsee.data.dto

enum class OverlayEvent {
    FinishActivity,
    ActivityFinished
}
