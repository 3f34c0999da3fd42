/*
 * Declares a single no-argument callback, onDismiss, with no return value.
 */
package com.example.daoan.clickandsee.ui.dict_search.interfaces

interface DictSearchInterface {
    fun onDismiss()
}
