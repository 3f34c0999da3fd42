// Stand-in for KFormMaster's model.BaseFormElement (com.thejuki:k-form-master, not served): one form row's
// model. Holds title, value, error and validity rules, and mirrors them into the views bound to it.
package com.thejuki.kformmaster.model

import android.view.View
import android.widget.TextView
import java.util.WeakHashMap

open class BaseFormElement<T>(var tag: Int = -1) {
    val id: Int = ++lastId

    open var title: String? = null
        set(v) { field = v; showTitle() }

    /** Setting it redraws the bound view; unchanged values are ignored. */
    open var value: T? = null
        set(v) {
            if (field == v) return
            field = v
            displayNewValue()
        }

    val valueAsString: String get() = value?.toString() ?: ""

    open var error: String? = null
        set(v) { field = v; showError() }

    var required = false
    var validityCheck: (() -> Boolean)? = null
    var onClick: (() -> Unit)? = null

    /** Required elements need a non-empty value; validityCheck, when set, must pass too. */
    open val isValid: Boolean
        get() {
            val v = value
            val empty = v == null || (v is CharSequence && v.isBlank()) || (v is Collection<*> && v.isEmpty())
            return !(required && empty) && validityCheck?.invoke() != false
        }

    var editView: View? = null
    var itemView: View? = null
    var titleView: TextView? = null
    var errorView: TextView? = null
    var mainLayoutView: View? = null

    open fun clear() { value = null }

    /** Shows value in editView (a TextView by default). */
    open fun displayNewValue() {
        val v = editView as? TextView ?: return
        if (v.text.toString() != valueAsString) v.text = valueAsString
    }

    fun setTitle(title: String?): BaseFormElement<T> { this.title = title; return this }

    @Suppress("UNCHECKED_CAST")
    fun setValue(value: Any?): BaseFormElement<T> { this.value = value as T?; return this }

    fun setError(error: String?): BaseFormElement<T> { this.error = error; return this }

    fun setValidityCheck(check: () -> Boolean): BaseFormElement<T> { validityCheck = check; return this }

    /** Binds this element to a row's views; a recycled view is taken from the element that had it. */
    internal fun bindViews(title: TextView?, error: TextView?, item: View?, main: View?, edit: View?) {
        listOfNotNull(item, edit).forEach { v ->
            owners[v]?.takeIf { it !== this }?.apply { editView = null; itemView = null; titleView = null; errorView = null }
            owners[v] = this
        }
        titleView = title; errorView = error; itemView = item; mainLayoutView = main; editView = edit
        showTitle(); showError(); displayNewValue()
    }

    private fun showTitle() {
        titleView?.apply { text = title; visibility = if (title == null) View.GONE else View.VISIBLE }
    }

    private fun showError() {
        errorView?.let { it.text = error; it.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE }
    }

    private companion object {
        var lastId = 0
        val owners = WeakHashMap<View, BaseFormElement<*>>()
    }
}
