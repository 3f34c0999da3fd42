/*
 * Timber tree whose tags append the calling line, e.g. C:MainActivity:42.
 */
package com.example.daoan.clickandsee.utils.log

import timber.log.Timber

class DebugTree : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String {
        return String.format("C:%s:%s", super.createStackElementTag(element), element.lineNumber)
    }
}
