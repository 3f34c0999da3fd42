/*
 * Exposes string preferences through index operators, so service["k"] reads a value and
 * service["k"] = v writes one. One editor is reused, and commit writes synchronously. A missing
 * key reads as null.
 */
package com.example.daoan.clickandsee.services

import android.content.Context
import android.content.SharedPreferences
import com.example.daoan.clickandsee.utils.getSharedPreferences

class SharedPrefService(context: Context) {
    private val sharedPref: SharedPreferences = context.getSharedPreferences()
    private val sharedPrefEditor = sharedPref.edit()

    operator fun get(key: String): String? {
        return sharedPref.getString(key, null)
    }

    operator fun set(key: String, value: String?) {
        sharedPrefEditor.putString(key, value).commit()
    }
}
