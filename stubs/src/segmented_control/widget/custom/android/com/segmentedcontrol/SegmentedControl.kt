// Stand-in for RobertApikyan's SegmentedControl (JitPack only): rows of columnCount tappable
// segments, one selected at a time, reported to OnSegmentSelectedListeners.
package segmented_control.widget.custom.android.com.segmentedcontrol

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder
import segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectedListener

/**
 * Custom XML attributes in attrs are never read here, unlike the library, which takes settings
 * such as column count and segment colours from them; columnCount only changes through its setter,
 * and the colours are fixed to ACCENT and white.
 */
class SegmentedControl<D> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val data = mutableListOf<D>()
    private val holders = mutableListOf<SegmentViewHolder<D>>()
    private val listeners = mutableListOf<OnSegmentSelectedListener<D>>()
    private var selected = -1

    var columnCount = 2
        set(value) { field = maxOf(1, value); rebuild() }

    init {
        orientation = VERTICAL
    }

    fun size() = data.size

    fun addSegments(segments: List<D>) {
        data += segments
        rebuild()
    }

    fun addOnSegmentSelectListener(listener: OnSegmentSelectedListener<D>) {
        listeners += listener
    }

    fun setSelectedSegment(position: Int) {
        val previous = selected
        selected = position
        holders.forEach { style(it, it.absolutePosition == position) }
        if (previous != position) holders.getOrNull(previous)?.let { h -> listeners.forEach { it.onSegmentSelected(h, false, false) } }
        holders.getOrNull(position)?.let { h -> listeners.forEach { it.onSegmentSelected(h, true, previous == position) } }
    }

    private fun rebuild() {
        removeAllViews()
        holders.clear()
        var row: LinearLayout? = null
        data.forEachIndexed { i, d ->
            if (i % columnCount == 0) row = LinearLayout(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
            val view = TextView(context).apply {
                text = d.toString()
                gravity = Gravity.CENTER
                val pad = (8 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                setOnClickListener { setSelectedSegment(i) }
            }
            row!!.addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            holders += SegmentViewHolder<D>(view, i, i % columnCount).also { style(it, i == selected) }
        }
    }

    private fun style(holder: SegmentViewHolder<D>, isSelected: Boolean) {
        holder.sectionView.setTextColor(if (isSelected) Color.WHITE else ACCENT)
        holder.sectionView.background = GradientDrawable().apply {
            setColor(if (isSelected) ACCENT else Color.WHITE)
            setStroke(2, ACCENT)
        }
    }

    private companion object {
        const val ACCENT = 0xFF3F51B5.toInt()
    }
}
