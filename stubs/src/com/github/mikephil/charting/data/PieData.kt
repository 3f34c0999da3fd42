// Stand-in for MPAndroidChart's pie data classes (JitPack only): entries, the data set with its
// colors and value text style, and the chart data wrapping it.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.ValueFormatter

class PieEntry(val value: Float)

class PieDataSet(val entries: List<PieEntry>, label: String) {
    var colors: List<Int> = listOf(0xFF8CEAFF.toInt())
    var valueTextSize = 13f
    var valueTextColor = Color.BLACK
    var valueTypeface: Typeface? = null
    var valueFormatter: ValueFormatter = object : ValueFormatter() {}
}

class PieData(val dataSet: PieDataSet)
