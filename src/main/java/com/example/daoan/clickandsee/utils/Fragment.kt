/*
 * Fragment helpers: attach an argument Bundle fluently, and switch the status bar between white
 * with dark icons and primaryDark.
 */
package com.example.daoan.clickandsee.utils

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.daoan.clickandsee.R

/**
 * Replaces any existing arguments and returns the same fragment for chaining.
 */
fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T =
    this.apply {
        arguments = Bundle().apply(argsBuilder)
    }

fun Fragment.lightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // The cast throws if the fragment is detached or the host is not an AppCompatActivity;
        // below API M nothing changes.
        setupStatusBarColor(activity as AppCompatActivity, R.color.white)
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

fun Fragment.primaryDarkStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setupStatusBarColor(activity as AppCompatActivity, R.color.primaryDark)
        // Zero clears every system UI flag, not just the light status bar one.
        activity?.window?.decorView?.systemUiVisibility = 0
    }
}
