/*
 * Binds FormSwitchElement2 models to a switch row in the form list. Each bind first applies the
 * disabled look or undoes it. It then sets the checked state while the listener is detached, and
 * finally reattaches listeners that turn the checked flag into onValue or offValue and report the
 * change to formBuilder. A tap anywhere on the row also flips the switch. The states, thumbColors
 * and trackColors arrays are shared by every bind and build the disabled tint.
 */
package com.example.daoan.clickandsee.utils.custom_form_element.custom_switch

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.example.daoan.clickandsee.R
import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.ViewState
import com.github.vivchar.rendererrecyclerviewadapter.ViewStateProvider
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.state.FormSwitchViewState
import com.thejuki.kformmaster.view.BaseFormViewBinder

class FormSwitchViewBinder2(
    private val context: Context,
    internal val formBuilder: FormBuildHelper,
    private val layoutID: Int?
) : BaseFormViewBinder() {
    /**
     * Index 0 matches unchecked and index 1 checked; the color arrays are read in this order, so
     * their entries pair up with these states.
     */
    var states = arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
    )

    /**
     * Both entries are equal, so a disabled thumb looks the same whether it is checked or not.
     */
    var thumbColors = intArrayOf(
        ContextCompat.getColor(context, R.color.greyH),
        ContextCompat.getColor(context, R.color.greyH)
    )

    var trackColors = intArrayOf(
        ContextCompat.getColor(context, R.color.greyD),
        ContextCompat.getColor(context, R.color.greyD)
    )

    /**
     * Uses form_element_switch when no layoutID is given.
     */
    val viewBinder = ViewBinder(
        layoutID ?: R.layout.form_element_switch,
        FormSwitchElement2::class.java,
        ViewBinder.Binder<FormSwitchElement2<*>> { model, finder, _ ->
            val titleView = finder.find<View>(R.id.formElementTitle) as? AppCompatTextView
            val mainLayout = finder.find<View>(R.id.formElementMainLayout) as? LinearLayout
            val errorView = finder.find<View>(R.id.formElementError) as? AppCompatTextView
            val dividerView: View? = finder.find(R.id.formElementDivider)
            val itemView = finder.getRootView()
            // This is a hard cast: a layout without a SwitchCompat at formElementValue fails here,
            // unlike the optional views above.
            val formElementValue = finder.find<View>(R.id.formElementValue) as SwitchCompat
            baseSetup(model, dividerView, titleView, errorView, itemView, editView = formElementValue)

            if (model.isDisabled) {
                // Returning true consumes the touches that reach mainLayout while the element is
                // disabled.
                mainLayout?.setOnTouchListener { v, event -> true } //disable it
                val thumbTintList = DrawableCompat.wrap(formElementValue.getThumbDrawable())
                DrawableCompat.setTintList(thumbTintList, ColorStateList(states, thumbColors))
                val trackTintList = DrawableCompat.wrap(formElementValue.getTrackDrawable())
                DrawableCompat.setTintList(trackTintList, ColorStateList(states, trackColors))
                formElementValue.setEnabled(false)
                formElementValue.setClickable(false)
            } else {
                // Rows are reused, so every disabled setting is undone here; otherwise a recycled
                // row would stay greyed and locked.
                mainLayout?.setOnTouchListener(null)
                DrawableCompat.setTintList(DrawableCompat.wrap(formElementValue.getThumbDrawable()), null)
                DrawableCompat.setTintList(DrawableCompat.wrap(formElementValue.getTrackDrawable()), null)
                formElementValue.setEnabled(true)
                formElementValue.setClickable(true)
            }

            // The listener is removed before setChecked, so loading the model's state does not
            // count as a user change or call onValueChanged.
            formElementValue.setOnCheckedChangeListener(null)
            formElementValue.setChecked(model.isOn())

            model.mainLayoutView = mainLayout

            setSwitchFocusEnabled(model, itemView, formElementValue)

            // Checked stores onValue and unchecked stores offValue; any error is cleared before
            // formBuilder is told of the change.
            formElementValue.setOnCheckedChangeListener { compoundButton: CompoundButton?, newValue: Boolean ->
                model.error = null
                if (newValue) {
                    model.setValue(model.onValue)
                } else {
                    model.setValue(model.offValue)
                }
                formBuilder.onValueChanged(model)
            }

            formElementValue.setOnClickListener {
                model.onClick?.invoke()
            }
        },
        object : ViewStateProvider<FormSwitchElement2<*>, ViewHolder> {
            // The model id is used as the view-state key.
            override fun createViewStateID(model: FormSwitchElement2<*>): Int {
                return model.id
            }

            override fun createViewState(holder: ViewHolder): ViewState<ViewHolder> {
                return FormSwitchViewState(holder)
            }
        }
    )

    internal fun setSwitchFocusEnabled(model: FormSwitchElement2<*>, itemView: View, formElementValue: SwitchCompat) {
        // A row tap runs onClick and then flips the switch; setChecked fires the change listener
        // above, so the model value updates too.
        itemView.setOnClickListener {
            model.onClick?.invoke()
            formElementValue.setChecked(!formElementValue.isChecked)
        }
    }
}
