// Stand-in for MPAndroidChart's ValueFormatter (JitPack only): turns a slice's value into its label.
package com.github.mikephil.charting.formatter

abstract class ValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
}
