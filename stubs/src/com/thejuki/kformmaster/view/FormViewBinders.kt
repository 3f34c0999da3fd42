// Part of the KFormMaster stand-in (not served): the built-in row binders. Their views are built in
// code (no layouts): a vertical row with title (android.R.id.title), value view (android.R.id.edit:
// EditText, SwitchCompat, RadioGroup or a TextView opening a check-box dialog) and error
// (android.R.id.message). User input sets element.value.
package com.thejuki.kformmaster.view

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.model.BaseFormElement
import com.thejuki.kformmaster.model.FormHeader
import com.thejuki.kformmaster.model.FormMultiLineEditTextElement
import com.thejuki.kformmaster.model.FormNumberEditTextElement
import com.thejuki.kformmaster.model.FormPickerMultiCheckBoxElement
import com.thejuki.kformmaster.model.FormSegmentedElement
import com.thejuki.kformmaster.model.FormSingleLineEditTextElement
import com.thejuki.kformmaster.model.FormSwitchElement

private fun dp(c: Context, v: Int) = (v * c.resources.displayMetrics.density).toInt()

/** A row binder whose view is built in code around an optional value view. */
internal class CodeViewBinder<M : Any>(
    type: Class<M>, private val valueView: ((Context) -> View)?, binder: Binder<M>
) : ViewBinder<M>(0, type, binder) {
    override fun createView(parent: ViewGroup): View {
        val c = parent.context
        return LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(c, 16), dp(c, 8), dp(c, 16), dp(c, 8))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(AppCompatTextView(c).apply { id = android.R.id.title })
            valueView?.let { addView(it(c).apply { id = android.R.id.edit }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
            addView(AppCompatTextView(c).apply { id = android.R.id.message; setTextColor(Color.RED); visibility = View.GONE })
        }
    }
}

internal class FormViewBinders(private val form: FormBuildHelper) : BaseFormViewBinder() {
    private fun setup(model: BaseFormElement<*>, finder: ViewFinder, edit: View?) =
        baseSetup(model, null, finder.find(android.R.id.title), finder.find(android.R.id.message), finder.getRootView(), null, edit)

    private fun <M : BaseFormElement<String>> editText(type: Class<M>) =
        CodeViewBinder(type, { AppCompatEditText(it) }) { model, finder, _ ->
            val edit = finder.find<EditText>(android.R.id.edit)
            (edit.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
            when (model) {
                is FormNumberEditTextElement -> edit.inputType = if (model.numbersOnly) InputType.TYPE_CLASS_NUMBER
                    else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                is FormMultiLineEditTextElement -> {
                    edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    edit.maxLines = model.maxLines
                }
                else -> edit.inputType = InputType.TYPE_CLASS_TEXT
            }
            setup(model, finder, edit)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (model.valueAsString == s.toString()) return
                    model.error = null
                    model.value = s.toString()
                    form.onValueChanged(model)
                }
            }
            edit.tag = watcher
            edit.addTextChangedListener(watcher)
        }

    /**
     * Tapping a header does nothing here, even when its collapsible flag is set, unlike the
     * library, where tapping a collapsible header hides or shows the elements beneath it.
     */
    private val header = CodeViewBinder(FormHeader::class.java, null) { model, finder, _ ->
        finder.find<TextView>(android.R.id.title).apply { setTypeface(null, Typeface.BOLD); setTextColor(Color.GRAY) }
        setup(model, finder, null)
    }

    private val switch = CodeViewBinder(FormSwitchElement::class.java, { SwitchCompat(it) }) { model, finder, _ ->
        val sw = finder.find<SwitchCompat>(android.R.id.edit)
        sw.setOnCheckedChangeListener(null)
        setup(model, finder, sw)
        sw.setOnCheckedChangeListener { _, on ->
            model.error = null
            model.setValue(if (on) model.onValue else model.offValue)
            form.onValueChanged(model)
        }
        finder.getRootView().setOnClickListener { model.onClick?.invoke(); sw.toggle() }
    }

    private val segmented = CodeViewBinder(FormSegmentedElement::class.java, {
        RadioGroup(it).apply { orientation = LinearLayout.HORIZONTAL }
    }) { model, finder, _ ->
        val group = finder.find<RadioGroup>(android.R.id.edit)
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        model.options.orEmpty().forEach { option ->
            group.addView(AppCompatRadioButton(group.context).apply {
                id = View.generateViewId()
                text = option.toString()
                if (model.textSize > 0) textSize = model.textSize
                if (model.tintColor != 0) CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(model.tintColor))
            }, RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        setup(model, finder, group)
        group.setOnCheckedChangeListener { g, checkedId ->
            val option = model.options?.getOrNull(g.indexOfChild(g.findViewById(checkedId))) ?: return@setOnCheckedChangeListener
            model.error = null
            model.setValue(option)
            form.onValueChanged(model)
        }
    }

    private val multiCheckBox = CodeViewBinder(FormPickerMultiCheckBoxElement::class.java, {
        AppCompatTextView(it).apply { minHeight = dp(it, 40); gravity = Gravity.CENTER_VERTICAL }
    }) { model, finder, _ ->
        val summary = finder.find<TextView>(android.R.id.edit)
        summary.hint = model.dialogTitle
        setup(model, finder, summary)
        val open = View.OnClickListener {
            model.onTouchDown?.invoke()
            val options = model.options.orEmpty().toList()
            @Suppress("UNCHECKED_CAST") val current = model.value as List<Any?>? ?: emptyList()
            val checked = BooleanArray(options.size) { options[it] in current }
            AlertDialog.Builder(summary.context)
                .setTitle(model.dialogTitle ?: model.title)
                .setMultiChoiceItems(options.map { it.toString() }.toTypedArray(), checked) { _, i, on -> checked[i] = on }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    model.error = null
                    model.setValue(options.filterIndexed { i, _ -> checked[i] })
                    form.onValueChanged(model)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        summary.setOnClickListener(open)
        finder.getRootView().setOnClickListener(open)
    }

    /**
     * Only these seven element types get a binder here; the library also binds many more, such as
     * date, time and dropdown pickers, so rows of those types have no binder in this stub.
     */
    val all: List<ViewBinder<*>> = listOf(
        header, editText(FormSingleLineEditTextElement::class.java), editText(FormMultiLineEditTextElement::class.java),
        editText(FormNumberEditTextElement::class.java), switch, segmented, multiCheckBox
    )
}
