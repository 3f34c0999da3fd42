/*
 * Drives the browser toolbar's address field: it turns focus, typing, editor actions, double taps
 * and the back key into interactor calls, tab loads and toolbar visibility changes. It also
 * renders the selected tab's URL with coloured spans. onUpdateView stores the latest model and
 * refreshes the progress bar and field text. The focus subscription switches between editing the
 * raw URL and showing the styled one. An editor action builds a URL or a search link and passes it
 * to onLoadUrl. The editTextFocused flag is shared between the subscriptions and
 * updateToolBarEditText, and every Rx subscription lives in compositeDisposable until
 * onDestroyView.
 */
package com.example.daoan.clickandsee.ui.browser.presenter.impl

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.GestureDetector
import android.view.KeyEvent.KEYCODE_BACK
import android.view.MotionEvent
import android.view.View
import android.webkit.URLUtil

import androidx.core.content.ContextCompat

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.databinding.FragmentWebBrowserBinding
import com.example.daoan.clickandsee.stores.browser.BrowserViewModel
import com.example.daoan.clickandsee.ui.browser.BrowserTabManager
import com.example.daoan.clickandsee.ui.browser.interactor.BrowserToolbarInteractor
import com.example.daoan.clickandsee.ui.browser.presenter.BrowserToolbarPresenter
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.example.daoan.clickandsee.utils.isValidUrl
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.disposables.CompositeDisposable

import java.net.URL
import java.net.URLEncoder

class BrowserToolbarPresenterImpl(
    private val view: FragmentWebBrowserBinding,
    private val interactor: BrowserToolbarInteractor,
    private val context: Context,
    private val browserTabManager: BrowserTabManager
) : BrowserToolbarPresenter {
    /**
     * Mirrors the latest focus event; while true, updateToolBarEditText leaves non-blank text
     * alone so the user's typing is not overwritten.
     */
    private var editTextFocused: Boolean = false
    /**
     * Stays null until the first onUpdateView, and the focus handler bails out while it is null.
     */
    private var model: BrowserViewModel? = null
    private val compositeDisposable = CompositeDisposable()
    private val gestureDetector: GestureDetector

    override fun onDestroyView() {
        // Disposes every subscription made in init; clear() leaves the container reusable.
        compositeDisposable.clear()
    }

    init {
        gestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        view.browserToolbar.editText.selectAll()
                        return true
                    }
                })

        view.browserToolbar.editText.let { editText ->
            compositeDisposable.add(
                editText.focusChanges().subscribe { hasFocus: Boolean ->
                    interactor.onFocusChanged(hasFocus)
                    editTextFocused = hasFocus
                    // Exits only after the interactor and editTextFocused are already updated, so
                    // focus is still tracked when there is no model, selected tab or URL.
                    val url: String? = model?.selectedTab?.url ?: return@subscribe
                    if (hasFocus) {
                        view.browserToolbar.certificate.visibility = View.GONE
                        view.browserToolbar.editText.setBackgroundResource(R.drawable.browser_toolbar_edit_text_expanded)
                        view.browserToolbar.editText.setText(url)
                        // Posting defers the selection until after the current event is handled,
                        // so it covers the text just set.
                        view.browserToolbar.editText.post {
                            view.browserToolbar.editText.selectAll()
                        }
                        view.backdrop.visibility = View.VISIBLE
                    } else {
                        view.backdrop.visibility = View.GONE
                        view.browserToolbar.editText.setBackgroundResource(R.drawable.browser_toolbar_edit_text)
                        // editTextFocused is already false here, so the styled URL is redrawn
                        // rather than skipped.
                        updateToolBarEditText(url)
                    }
                })
        }

        view.browserToolbar.editText.let { editText ->
            compositeDisposable.add(editText.textChanges().subscribe { charSequence: CharSequence ->
                val text = charSequence.toString()
                if (!URLUtil.isValidUrl(text) && text.isNotBlank()) {
                    interactor.onTextChanged(text)
                } else {
                    interactor.onTextChanged(null)
                }
                // The clear button shows only while the field is focused and holds non-blank text.
                if (editTextFocused && charSequence.isNotBlank()) {
                    view.browserToolbar.clearSearch.visibility = View.VISIBLE
                } else {
                    view.browserToolbar.clearSearch.visibility = View.GONE
                }
            })
        }

        view.browserToolbar.editText.let { editText ->
            compositeDisposable.add(editText.editorActions().subscribe {
                val url = view.browserToolbar.editText.text.toString()
                var newUrl: String
                if (isValidUrl(url)) {
                    newUrl = if (url.startsWith("http"))
                        url
                    else
                        "http://" + url
                } else {
                    // Anything else becomes a search query, UTF-8 form-encoded, so "a b" turns
                    // into "a+b".
                    newUrl = "https://www.google.com.vn/search?query=" + URLEncoder.encode(url, "UTF-8")
                }
                onLoadUrl(newUrl)
            })
        }

        view.browserToolbar.clearSearch.setOnClickListener {
            view.browserToolbar.editText.setText("")
        }
        // Returning false lets the field's own touch handling run after the detector has seen the
        // event, so the cursor and selection still work.
        view.browserToolbar.editText.setOnTouchListener { v: View, event: MotionEvent ->
            gestureDetector.onTouchEvent(event)
            false
        }

        // The back key is consumed here to drop focus and hide the keyboard instead of reaching
        // other handlers.
        view.browserToolbar.editText.setOnKeyListener { _, key, _ ->
            when (key) {
                KEYCODE_BACK -> {
                    clearFocusToolBar()
                    true
                }
                else -> false
            }
        }

    }


    private fun onLoadUrl(url: String) {
        // Clearing focus first fires the focus subscription, which sets editTextFocused to false,
        // so the next call is not skipped by its focus guard.
        clearFocusToolBar()
        updateToolBarEditText(url)
        browserTabManager.loadUrl(url)
    }

    override fun onGoogleSearch(term: String) {
        onLoadUrl("https://www.google.com.vn/search?query=" + URLEncoder.encode(term, "UTF-8"))
    }

    override fun onUpdateView(model: BrowserViewModel) {
        this.model = model
        updateProgress(model.selectedTab?.process)
        updateToolBarEditText(model.selectedTab?.url)
    }


    private fun clearFocusToolBar() {
        view.browserToolbar.editText.clearFocus()
        view.browserToolbar.editText.hideKeyboard()
    }

    private fun updateProgress(progress: Int?) {
        // A missing tab or progress counts as 0, which hides the bar just as 100 does; any value
        // in between shows it.
        val realProgress = progress ?: 0
        if (realProgress == 0 || realProgress == 100)
            view.browserToolbar.progressBar.visibility = View.GONE
        else
            view.browserToolbar.progressBar.visibility = View.VISIBLE

        view.browserToolbar.progressBar.translationY = 25f

        view.browserToolbar.progressBar.progress = realProgress

    }

    fun updateToolBarEditText(url: String?) {
        // Null or blank input clears the field and hides the certificate even while the field is
        // focused.
        if (url == null || url.isBlank() || url.isEmpty()) {
            view.browserToolbar.editText.setText("")
            view.browserToolbar.certificate.visibility = View.GONE
            return
        }

        if (editTextFocused) return

        // This is a factory rather than a single object because setting the same span object again
        // on a Spannable moves it, and two separate grey ranges need two instances.
        val defaultStyleSpan = {
            object : CharacterStyle() {
                override fun updateDrawState(tp: TextPaint?) {
                    tp?.isUnderlineText = false
                    tp?.color = ContextCompat.getColor(context, R.color.greyG)
                }
            }
        }

        val hightlightStyleSpan = object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint?) {
                tp?.isUnderlineText = false
                tp?.color = ContextCompat.getColor(context, R.color.ssl_certificates)
            }
        }

        // Only one trailing slash is removed, so "a.com//" still shows "a.com/".
        val trimUrl = if (url.endsWith("/")) url.dropLast(1) else url
        var spannableString = SpannableString(trimUrl)

        when {
            trimUrl.startsWith("https://") -> {
                view.browserToolbar.certificate.setImageResource(R.drawable.ic_https_black_24dp)
                view.browserToolbar.certificate.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.ssl_certificates
                    )
                )
                spannableString.setSpan(hightlightStyleSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(defaultStyleSpan(), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(defaultStyleSpan(), 8 + URL(trimUrl).host.length, trimUrl.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            trimUrl.startsWith("http://") -> {
                val trimUrlNonHttp = trimUrl.removePrefix("http://")
                spannableString = SpannableString(trimUrlNonHttp)
                view.browserToolbar.certificate.setImageResource(R.drawable.ic_alert_circle_outline)
                view.browserToolbar.certificate.setColorFilter(
                    Color.parseColor(
                        "#000000"
                    )
                )
                spannableString.setSpan(defaultStyleSpan(),URL(url).host.length, trimUrlNonHttp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // The certificate shows for every non-blank URL, including ones that match neither scheme
        // branch.
        view.browserToolbar.certificate.visibility = View.VISIBLE
        view.browserToolbar.editText.setText(spannableString)
    }

}
