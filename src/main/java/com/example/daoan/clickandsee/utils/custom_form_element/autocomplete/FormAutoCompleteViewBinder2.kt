/*
 * On each bind the binder finds the row's views by id, takes off the text watcher that an earlier
 * bind kept in the value view's tag, sets the element's adapter, runs the shared baseSetup, and
 * then attaches a new watcher that writes typed text into the model and tells the form builder.
 * The watcher is stored in the tag so the next bind of the same view can remove it. View state ids
 * come from the model id.
 */
package com.example.daoan.clickandsee.utils.custom_form_element.autocomplete

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import com.example.daoan.clickandsee.R
import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.ViewState
import com.github.vivchar.rendererrecyclerviewadapter.ViewStateProvider
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.state.BaseFormViewState
import com.thejuki.kformmaster.view.BaseFormViewBinder

/**
 * Renders FormAutoCompleteElement2 with form_element_auto_complete2 (or layoutID), whose value view is
 * an AppCompatAutoCompleteTextView2.
 */
class FormAutoCompleteViewBinder2<T>(
    private val context: Context,
    private val formBuilder: FormBuildHelper,
    private val layoutID: Int?
) : BaseFormViewBinder() {
    /**
     * A null layoutID selects the default layout.
     */
    val viewBinder = ViewBinder(
        layoutID ?: R.layout.form_element_auto_complete2,
        FormAutoCompleteElement2::class.java,
        ViewBinder.Binder<FormAutoCompleteElement2<*>> { model, finder, _ ->
            val titleView = finder.find<View>(R.id.formElementTitle) as? AppCompatTextView
            val errorView = finder.find<View>(R.id.formElementError) as? AppCompatTextView
            val dividerView: View? = finder.find(R.id.formElementDivider)
            val mainLayout = finder.find<View>(R.id.formElementMainLayout) as? LinearLayout
            // A hard cast: a layout lacking such a view fails the bind with an exception, while
            // the other views may be absent.
            val valueView = finder.find<View>(R.id.formElementValue) as AppCompatAutoCompleteTextView

            // A recycled row still carries the previous element's watcher; it must not write here.
            (valueView.tag as? TextWatcher)?.let { valueView.removeTextChangedListener(it) }
            // The watcher is attached only after baseSetup, so any text that baseSetup puts in the
            // view is not fed back into the model.
            valueView.setAdapter(model.arrayAdapter)
            baseSetup(model, dividerView, titleView, errorView, finder.getRootView(), mainLayout, valueView)

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Skips text that already equals the value, such as text shown by
                    // displayNewValue: with value "abc" shown, "abc" arrives here and returns, so
                    // no change is reported and no loop starts.
                    if (model.valueAsString == s.toString()) return
                    // A user edit clears the old error before the new value is stored and the form
                    // builder is notified.
                    model.error = null
                    model.setValue(s.toString())
                    formBuilder.onValueChanged(model)
                }
            }
            // Kept so the next bind of this recycled view can remove exactly this watcher.
            valueView.tag = watcher
            valueView.addTextChangedListener(watcher)
            // A click calls the model's onClick, if one is set.
            valueView.setOnClickListener { model.onClick?.invoke() }
        },
        object : ViewStateProvider<FormAutoCompleteElement2<*>, ViewHolder> {
            // The model id keys the saved view state, so each element keeps its own.
            override fun createViewStateID(model: FormAutoCompleteElement2<*>): Int = model.id

            override fun createViewState(holder: ViewHolder): ViewState<ViewHolder> = BaseFormViewState(holder)
        }
    )
}

/**
 * The binder does not depend on T, so callers may leave it out; Kotlin then picks this non-generic
 * overload over the constructor, whose T could not be inferred.
 */
fun FormAutoCompleteViewBinder2(context: Context, formBuilder: FormBuildHelper, layoutID: Int?) =
    FormAutoCompleteViewBinder2<Any?>(context, formBuilder, layoutID)
