// Stand-in for MPAndroidChart's PieChart (JitPack only): keeps its data and settings and draws the donut,
// value labels and center text; rotation, highlight, entry labels, description and legend are not drawn.
package com.github.mikephil.charting.charts

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import kotlin.math.cos
import kotlin.math.sin

class PieChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    val description = Description()
    val legend = Legend()
    var data: PieData? = null
        set(value) { field = value; invalidate() }
    var centerText: CharSequence = ""
    var centerTextSize = 12f
    /** Space around the pie, in dp. */
    var minOffset = 15f
    var isRotationEnabled = true
    var isHighlightPerTapEnabled = true
    private var drawEntryLabels = true
    private var centerTypeface: Typeface? = null
    private var phase = 1f

    private val slice = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val bounds = RectF()

    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
    }

    fun setCenterTextTypeface(typeface: Typeface?) {
        centerTypeface = typeface
    }

    /**
     * One animator, running for the longer of the two durations, scales only the slice sweeps; the
     * library keeps separate X and Y phases.
     */
    fun animateXY(durationX: Int, durationY: Int, easing: Easing.EasingFunction) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = maxOf(durationX, durationY).toLong()
            interpolator = easing
            addUpdateListener { phase = it.animatedValue as Float; invalidate() }
        }.start()
    }

    private fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, resources.displayMetrics)

    override fun onDraw(canvas: Canvas) {
        // With no data this stub draws nothing, where the library shows its no-data text.
        val set = data?.dataSet ?: return
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy) - minOffset * resources.displayMetrics.density
        val total = set.entries.sumOf { it.value.toDouble() }.toFloat()
        if (radius <= 0 || total <= 0f) return
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius)
        var angle = 270f
        val labels = mutableListOf<Pair<Float, Float>>()
        set.entries.forEachIndexed { i, entry ->
            val sweep = 360f * entry.value / total * phase
            slice.color = set.colors[i % set.colors.size]
            canvas.drawArc(bounds, angle, sweep, true, slice)
            labels += (angle + sweep / 2) to entry.value
            angle += sweep
        }
        slice.color = Color.WHITE
        canvas.drawCircle(cx, cy, radius * HOLE, slice)
        text.color = set.valueTextColor
        text.textSize = sp(set.valueTextSize)
        text.typeface = set.valueTypeface
        val labelRadius = radius * (1 + HOLE) / 2
        labels.forEach { (mid, value) ->
            val rad = Math.toRadians(mid.toDouble())
            canvas.drawText(set.valueFormatter.getFormattedValue(value),
                cx + labelRadius * cos(rad).toFloat(), cy + labelRadius * sin(rad).toFloat() - (text.descent() + text.ascent()) / 2, text)
        }
        text.color = Color.BLACK
        text.textSize = sp(centerTextSize)
        text.typeface = centerTypeface
        // The center text is drawn as one line with drawText, so it is not wrapped or broken at
        // newlines inside the hole as in the library.
        canvas.drawText(centerText.toString(), cx, cy - (text.descent() + text.ascent()) / 2, text)
    }

    private companion object {
        const val HOLE = 0.5f
    }
}
