// Stand-in for SegmentedControl's OnSegmentSelectedListener (JitPack only).
package segmented_control.widget.custom.android.com.segmentedcontrol.listeners

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder

interface OnSegmentSelectedListener<D> {
    /** Called for the newly selected segment (isSelected) and for the one it replaced (not isSelected). */
    fun onSegmentSelected(segmentViewHolder: SegmentViewHolder<D>, isSelected: Boolean, isReselected: Boolean)
}
