// Stand-in for KFormMaster's view.BaseFormViewBinder (not served): base of the row binders, built-in
// and custom; baseSetup ties an element to the views of its row.
package com.thejuki.kformmaster.view

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.thejuki.kformmaster.model.BaseFormElement

open class BaseFormViewBinder {
    fun baseSetup(
        formElement: BaseFormElement<*>, dividerView: View?, titleView: AppCompatTextView?,
        errorView: AppCompatTextView?, itemView: View?, mainViewLayout: View? = null, editView: View? = null
    ) {
        formElement.bindViews(titleView, errorView, itemView, mainViewLayout, editView)
    }
}
