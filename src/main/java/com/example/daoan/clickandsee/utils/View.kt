/*
 * Small view and context helpers shared across screens. They cover inflating into a parent,
 * clipboard and soft keyboard access, display sizes and status bar colour. They also scroll a
 * container to its end, give TapTarget a shared style and build a styled phrase title. Helpers
 * with a @JvmName wrapper also have a plain form that takes the receiver as its first parameter.
 */
package com.example.daoan.clickandsee.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.daoan.clickandsee.R
import com.getkeepsafe.taptargetview.TapTarget

/**
 * attachToRoot defaults to false: the parent supplies layout params, but the caller adds the view
 * itself.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces the current clip; "text" is the clip's label, not its content.
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}

@JvmName("copyToClipboardOf")
fun copyToClipboard(context: Context, text: String) = context.copyToClipboard(text)

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Goes through the view's window token, so the view must be attached to the window that shows
    // the keyboard.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) = view.hideKeyboard()

fun View.showKeyboard() {
    // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT is a request
    // the system may decline.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) = view.showKeyboard()

/**
 * Fills a new DisplayMetrics from the default display of the activity's window manager.
 */
fun Activity.getDisplayMetrics(): DisplayMetrics =
    DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }

/** Screen width and height in pixels. */
fun getScreenSize(context: Context): Pair<Int, Int> =
    context.resources.displayMetrics.let { it.widthPixels to it.heightPixels }

/**
 * WebView on Android 5.x crashes with an AppCompat-themed context; a plain configuration context
 * avoids it. Other versions keep the given context.
 */
fun Context.getFixedContext(): Context =
    if (Build.VERSION.SDK_INT in 21..22) createConfigurationContext(Configuration()) else this

fun setupStatusBarColor(activity: AppCompatActivity, @ColorRes color: Int) {
    // The ColorRes is resolved to a colour int through ContextCompat before it is set on the
    // window.
    activity.window.statusBarColor = ContextCompat.getColor(activity, color)
}

/** Scrolls a ScrollView or NestedScrollView to its end once laid out. */
fun FrameLayout.scrollToBottom() {
    // Posted so that layout has run. Target y is child bottom plus bottom padding minus own
    // height, for example 1200 + 16 - 800 = 416. With no child, the bottom counts as 0.
    post { scrollTo(0, (getChildAt(0)?.bottom ?: 0) + paddingBottom - height) }
}

/** Coach mark style shared by the app's TapTargetView sequences. */
fun TapTarget.markStyle(): TapTarget = outerCircleColor(R.color.primaryDark)
    .outerCircleAlpha(0.96f)
    .targetCircleColor(R.color.white)
    .textColor(R.color.white)
    .titleTextSize(18)
    .drawShadow(true)
    .cancelable(false)
    .tintTarget(true)
    .transparentTarget(true)

/** The phrase in bold, followed by its phrase type in small grey italics, e.g. "run (verb)". */
fun Context.getTitleFrom(phrase: String, phraseType: String?): Spannable {
    val builder = SpannableStringBuilder(phrase)
    // Bold covers only the phrase; EXCLUSIVE_EXCLUSIVE stops the appended suffix from taking it
    // on.
    builder.setSpan(StyleSpan(Typeface.BOLD), 0, phrase.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (!phraseType.isNullOrBlank()) {
        // start is where the suffix begins. "run" gives start 3, and " (verb)" then spans 3 to 10.
        val start = builder.length
        builder.append(" ($phraseType)")
        // The three spans cover the same range, and each is its own object because setting one
        // span instance again would only move it.
        listOf(StyleSpan(Typeface.ITALIC), ForegroundColorSpan(Color.GRAY), RelativeSizeSpan(0.85f)).forEach {
            builder.setSpan(it, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}

/**
 * Static form for callers that pass the context as the first argument.
 */
@JvmName("getTitleFromOf")
fun getTitleFrom(context: Context, phrase: String, phraseType: String?): Spannable = context.getTitleFrom(phrase, phraseType)
