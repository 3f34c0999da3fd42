// Stand-in for dinuscxj's CircleProgressBar (jcenter only): a ring whose arc shows progress out of
// max, with the percentage in the middle.
package com.dinuscxj.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * XML attributes are ignored here, so colors are fixed and stroke and text size follow the view
 * size; the library reads its styling from attributes.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * The max is fixed at 100 in this stub; the library's bar lets it be set.
     */
    private val max = 100
    var progress = 0
        set(value) { field = value.coerceIn(0, max); invalidate() }

    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val label = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.DKGRAY }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0) return
        val stroke = size / 10
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        bounds.set(cx - size / 2 + stroke / 2, cy - size / 2 + stroke / 2, cx + size / 2 - stroke / 2, cy + size / 2 - stroke / 2)
        ring.strokeWidth = stroke
        ring.color = Color.LTGRAY
        canvas.drawArc(bounds, 0f, 360f, false, ring)
        ring.color = PROGRESS_COLOR
        canvas.drawArc(bounds, -90f, 360f * progress / max, false, ring)
        label.textSize = size / 4
        canvas.drawText("${progress * 100 / max}%", cx, cy - (label.descent() + label.ascent()) / 2, label)
    }

    private companion object {
        const val PROGRESS_COLOR = 0xFF4CAF50.toInt()
    }
}
