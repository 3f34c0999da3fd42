/*
 * Timber tree whose log drops every message and throwable it gets.
 */
package com.example.daoan.clickandsee.utils.log

import timber.log.Timber

class ReleaseTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
}
