// Stand-in for KFormMaster's helper.FormBuildHelper and its DSL (com.thejuki:k-form-master, not served):
// a form is a list of element models rendered in a RecyclerView, one row binder per element class.
package com.thejuki.kformmaster.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.thejuki.kformmaster.model.BaseFormElement
import com.thejuki.kformmaster.model.FormHeader
import com.thejuki.kformmaster.model.FormMultiLineEditTextElement
import com.thejuki.kformmaster.model.FormNumberEditTextElement
import com.thejuki.kformmaster.model.FormPickerMultiCheckBoxElement
import com.thejuki.kformmaster.model.FormSegmentedElement
import com.thejuki.kformmaster.model.FormSingleLineEditTextElement
import com.thejuki.kformmaster.model.FormSwitchElement
import com.thejuki.kformmaster.view.FormViewBinders

/**
 * This stub is built without a change listener and onValueChanged does nothing, where
 * KFormMaster's helper passes each change on to its OnFormElementValueChangedListener.
 */
class FormBuildHelper(val context: Context) {
    val elements: MutableList<BaseFormElement<*>> = mutableListOf()
    private val binders = mutableListOf<ViewBinder<*>>()

    private val adapter = object : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount() = elements.size

        /** Index of the binder for the element's class (the latest registered wins), -1 if none. */
        override fun getItemViewType(position: Int): Int {
            val type = elements[position].javaClass
            return binders.indexOfLast { it.type == type }.takeIf { it >= 0 }
                ?: binders.indexOfLast { it.type.isAssignableFrom(type) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(binders.getOrNull(viewType)?.createView(parent) ?: View(parent.context))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            binders.getOrNull(holder.itemViewType)?.bind(elements[position], holder, emptyList())
        }
    }

    init { binders.addAll(FormViewBinders(this).all) }

    internal fun attach(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun <T : BaseFormElement<*>> addFormElement(formElement: T): T {
        elements.add(formElement)
        adapter.notifyItemInserted(elements.size - 1)
        return formElement
    }

    fun registerCustomViewBinder(viewBinder: ViewBinder<*>) {
        binders.add(viewBinder)
        adapter.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseFormElement<*>> getFormElement(tag: Int): T = elements.first { it.tag == tag } as T

    @get:JvmName("isValidFormProperty")
    val isValidForm: Boolean get() = elements.all { it.isValid }

    fun isValidForm(): Boolean = isValidForm

    /** Called by row binders after the user changed an element's value (observers already ran). */
    fun onValueChanged(formElement: BaseFormElement<*>) {}
}

/**
 * Unlike KFormMaster's form(), it takes no listener, cache or custom layout arguments.
 */
fun form(context: Context, recyclerView: RecyclerView, init: FormBuildHelper.() -> Unit): FormBuildHelper =
    FormBuildHelper(context).apply { init(); attach(recyclerView) }

@JvmName("formOn")
fun Context.form(recyclerView: RecyclerView, init: FormBuildHelper.() -> Unit): FormBuildHelper =
    form(this, recyclerView, init)

fun FormBuildHelper.header(init: FormHeader.() -> Unit): FormHeader = addFormElement(FormHeader().apply(init))

fun FormBuildHelper.text(tag: Int = -1, init: FormSingleLineEditTextElement.() -> Unit) =
    addFormElement(FormSingleLineEditTextElement(tag).apply(init))

fun FormBuildHelper.textArea(tag: Int = -1, init: FormMultiLineEditTextElement.() -> Unit) =
    addFormElement(FormMultiLineEditTextElement(tag).apply(init))

fun FormBuildHelper.number(tag: Int = -1, init: FormNumberEditTextElement.() -> Unit) =
    addFormElement(FormNumberEditTextElement(tag).apply(init))

fun <T> FormBuildHelper.segmented(tag: Int = -1, init: FormSegmentedElement<T>.() -> Unit) =
    addFormElement(FormSegmentedElement<T>(tag).apply(init))

fun <T> FormBuildHelper.switch(tag: Int = -1, init: FormSwitchElement<T>.() -> Unit) =
    addFormElement(FormSwitchElement<T>(tag).apply(init))

fun <T : List<*>> FormBuildHelper.multiCheckBox(tag: Int = -1, init: FormPickerMultiCheckBoxElement<T>.() -> Unit) =
    addFormElement(FormPickerMultiCheckBoxElement<T>(tag).apply(init))

// Without a type argument, T could only be inferred from assignments in the block, which Kotlin's
// builder inference does not use; these overloads take over then.
@JvmName("segmentedAny")
fun FormBuildHelper.segmented(tag: Int = -1, init: FormSegmentedElement<Any?>.() -> Unit) = segmented<Any?>(tag, init)

@JvmName("switchAny")
fun FormBuildHelper.switch(tag: Int = -1, init: FormSwitchElement<Any?>.() -> Unit) = switch<Any?>(tag, init)

fun FormBuildHelper.switch_(tag: Int = -1, init: FormSwitchElement<Any?>.() -> Unit) = switch<Any?>(tag, init)
