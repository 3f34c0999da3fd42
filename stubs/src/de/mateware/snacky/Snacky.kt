// Stand-in for Snacky (de.mateware.snacky, jcenter only): its builder styles and hands back a
// Material Snackbar.
package de.mateware.snacky

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/**
 * Builds a Material Snackbar from the chosen view, text and duration (long by default), then
 * applies any set colour, typeface, size and icon to the first non-Button TextView found
 * depth-first. This skips the action button, which is a Button.
 */
class Snacky private constructor() {
    class Builder internal constructor() {
        private var view: View? = null
        private var text: CharSequence = ""
        private var typeface: Typeface? = null
        private var textSize: Float? = null
        private var backgroundColor: Int? = null
        private var icon: Drawable? = null
        private var duration = Snackbar.LENGTH_LONG

        fun setView(view: View) = apply { this.view = view }
        fun setText(text: CharSequence) = apply { this.text = text }
        fun setTextTypeface(typeface: Typeface?) = apply { this.typeface = typeface }
        fun setTextSize(sp: Float) = apply { textSize = sp }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setIcon(icon: Drawable?) = apply { this.icon = icon }
        fun setDuration(duration: Int) = apply { this.duration = duration }

        fun build(): Snackbar {
            val snackbar = Snackbar.make(requireNotNull(view) { "Snacky needs a view" }, text, duration)
            backgroundColor?.let { snackbar.view.setBackgroundColor(it) }
            snackbar.view.messageView()?.apply {
                typeface?.let { setTypeface(it) }
                textSize?.let { setTextSize(it) }
                if (icon != null) {
                    setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                    compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
                }
            }
            return snackbar
        }

        private fun View.messageView(): TextView? = when (this) {
            is Button -> null
            is TextView -> this
            is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).messageView() }.firstOrNull()
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
