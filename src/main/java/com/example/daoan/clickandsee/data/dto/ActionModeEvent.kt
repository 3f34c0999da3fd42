/*
 * Wraps a single ActionModeType so it can travel as an event.
 */
package com.example.daoan.clickandsee.data.dto

data class ActionModeEvent(
    val type: ActionModeType
)
