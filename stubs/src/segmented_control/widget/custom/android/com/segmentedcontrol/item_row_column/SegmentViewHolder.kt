// Stand-in for SegmentedControl's SegmentViewHolder (JitPack only): one segment, its data and its
// place in the control (row, column, absolute position).
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column

import android.widget.TextView

class SegmentViewHolder<D>(val sectionView: TextView, val segmentData: D, val absolutePosition: Int, val row: Int, val column: Int) {
    var isSelected = false
        internal set
}
