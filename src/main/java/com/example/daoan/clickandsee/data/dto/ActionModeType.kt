/*
 * Lists the two kinds of action mode that an ActionModeEvent can carry.
 */
package com.example.daoan.clickandsee.data.dto

enum class ActionModeType {
    COPY,
    LOOK_UP,
}
