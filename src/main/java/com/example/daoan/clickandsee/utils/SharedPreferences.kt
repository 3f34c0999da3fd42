/*
 * Opens the app's private "sharedPref" preferences, so every caller reads and writes the same
 * store.
 */
package com.example.daoan.clickandsee.utils

import android.content.Context
import android.content.SharedPreferences

fun Context.getSharedPreferences(): SharedPreferences  = this.getSharedPreferences("sharedPref", Context.MODE_PRIVATE)
