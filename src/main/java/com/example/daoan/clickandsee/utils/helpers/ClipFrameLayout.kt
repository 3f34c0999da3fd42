/*
 * A FrameLayout that clips its children to its own outline, so content is trimmed to the view's
 * shape.
 */
package com.example.daoan.clickandsee.utils.helpers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ClipFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  init {
    clipToOutline = true
  }
}
