/*
 * An EditText set up for reading only (no soft keyboard, cursor, background or padding) that turns
 * a confirmed single tap, or the Copy and Look up items of its text-selection menu, into
 * SelectionData. A tap leaves a collapsed caret, and getSelection widens it to the surrounding
 * word with a BreakIterator. A real selection is used as it stands. The iterator only sees text
 * passed through setSpannable, so content must be set that way, and listener must be assigned
 * before the first tap or Look up.
 */
package com.example.daoan.clickandsee.utils.helpers

import android.content.Context
import android.os.Build
import android.text.InputType
import android.text.Spannable
import android.util.AttributeSet
import android.view.ActionMode
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.GestureDetectorCompat
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.utils.copyToClipboard
import java.text.BreakIterator
import timber.log.Timber

class SelectionTextView : AppCompatEditText {
    private lateinit var mDetector: GestureDetectorCompat
    /**
     * Holds its own copy of the text, refreshed only by setSpannable; text set any other way
     * leaves word boundaries stale.
     */
    private var iterator: BreakIterator = BreakIterator.getWordInstance()
    lateinit var listener: SelectionTextViewInterface

    /**
     * The lateinit property already generates a JVM setListener with this signature, so this
     * method needs a different JVM name to avoid a clash.
     */
    @JvmName("setSelectionListener")
    fun setListener(listener: SelectionTextViewInterface) { this.listener = listener }

    init {
        mDetector = GestureDetectorCompat(context, TextViewGestureListener())
        showSoftInputOnFocus = false
        background = null
        isCursorVisible = false
        inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        setPadding(0, 0, 0, 0)
        customSelectionActionModeCallback = CustomSelectionActionModeCallback()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            customInsertionActionModeCallback = CustomInsertionActionModeCallback()
        }
    }

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    /**
     * The EditText handles the event first so the caret or selection is updated, and its result is
     * returned so its long-press selection keeps working; the detector only observes.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val superResult = super.onTouchEvent(event)
        mDetector.onTouchEvent(event)
        return superResult
    }

    fun setSpannable(spannable: Spannable) {
        // The word iterator must work on the same text that is shown
        this.setText(spannable)
        iterator.setText(spannable.toString())
    }

    private fun getSelection(type: SelectionTextType): SelectionData? {
        return try {
            // Example: in "hello world", a tap at offset 5 gives anchor 4, which is not a
            // boundary, so preceding(4) yields 0.
            val beginningOfWord = if (selectionStart == selectionEnd) {
                wordAnchor(selectionStart).let { if (iterator.isBoundary(it)) it else iterator.preceding(it) }
            } else selectionStart
            val endOfWord = if (selectionStart == selectionEnd) {
                // Continuing the example, following(4) is 5, so clicked is "hello". At the end of
                // the text DONE falls back to the anchor, giving an empty word.
                wordAnchor(selectionStart).let { iterator.following(it).takeIf { end -> end != BreakIterator.DONE } ?: it }
            } else selectionEnd
            var text = text.toString()
            if (text != "null") {
                val clicked = text.substring(beginningOfWord, endOfWord)
                val beforeClicked = text.substring(0, beginningOfWord)
                val afterClicked = text.substring(endOfWord)
                // The clicked part is wrapped in marker tags so the receiver gets both the whole
                // text and where the word sits in it.
                text = "$beforeClicked<e1412>$clicked</e1412>$afterClicked"
                val data = SelectionData(text, clicked, type)
                data
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Steps back one character when the offset is right after a letter or digit and sits on a
     * non-word character or at the end, so tapping just past a word picks that word, not the
     * space.
     */
    private fun wordAnchor(offset: Int): Int {
        val s = text.toString()
        return if (offset > 0 && (offset == s.length || !Character.isLetterOrDigit(s[offset])) &&
            Character.isLetterOrDigit(s[offset - 1])) offset - 1 else offset
    }

    inner class TextViewGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            getSelection(SelectionTextType.TAP_SELECTION)?.let {
                listener.onSelectText(it)
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * One instance serves both items, and the selection is read at click time.
     */
    inner class ClickMenuItem : MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            val selectionData = getSelection(SelectionTextType.SCAN_SELECTION)
            when (item?.itemId) {
                R.id.copy -> {
                    selectionData?.phrase?.let { it1 -> copyToClipboard(context, it1) }
                }
                R.id.lookUp -> {
                    if (selectionData != null) listener.onSelectText(selectionData)
                }
            }
            // Collapses the selection after either action; returning false leaves the click to the
            // action mode, whose onActionItemClicked also returns false.
            setSelection(0)
            return false
        }
    }

    /**
     * Returning false from onCreateActionMode means no insertion (paste) toolbar appears.
     */
    class CustomInsertionActionModeCallback : ActionMode.Callback {
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Do nothing.
        }
    }

    inner class CustomSelectionActionModeCallback : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            return false
        }

        /**
         * Clearing first removes the system items so only look_up_menu's Copy and Look up remain
         * each time the menu is prepared.
         */
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu): Boolean {
            val inflater: MenuInflater? = mode?.menuInflater
            val clickMenu = ClickMenuItem()
            menu.clear()
            inflater?.inflate(R.menu.look_up_menu, menu)
            menu.findItem(R.id.copy).setOnMenuItemClickListener(clickMenu)
            menu.findItem(R.id.lookUp).setOnMenuItemClickListener(clickMenu)
            return true
        }


        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) { // Do nothing.
        }

    }
}
