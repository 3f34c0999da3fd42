// Stand-in for KFormMaster's widget.IconTextView (not served): the title view of a form row (an
// AppCompatTextView; the library's icon drawing is not used by the app).
package com.thejuki.kformmaster.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class IconTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
