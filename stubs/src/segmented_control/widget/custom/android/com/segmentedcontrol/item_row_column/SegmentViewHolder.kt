// Stand-in for SegmentedControl's SegmentViewHolder (JitPack only): one segment's view and its
// place in the control (absolute position, column).
package segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column

import android.widget.TextView

class SegmentViewHolder<D>(val sectionView: TextView, val absolutePosition: Int, val column: Int)
