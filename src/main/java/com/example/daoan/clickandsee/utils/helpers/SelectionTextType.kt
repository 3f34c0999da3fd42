/*
 * Tells the two selection methods apart, tap or scan, and is stored in SelectionData.type.
 */
package com.example.daoan.clickandsee.utils.helpers

enum class SelectionTextType {
  TAP_SELECTION,
  SCAN_SELECTION,
}
