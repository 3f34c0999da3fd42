/*
 * Holds one pending delete for a single dictionary and keeps the fragment only through a
 * WeakReference, so the request doesn't keep it alive. proceed asks the fragment for
 * PERMISSION_DELETE with request code 0. grant runs the deletion, and cancel does nothing.
 */
package com.example.daoan.clickandsee.ui.dict_store

import com.example.daoan.clickandsee.data.model.Dictionary

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

/**
 * Permission request for [AvailableDictionaryFragment.delete].
 */
internal class AvailableDictionaryFragmentDeletePermissionRequest(
    target: AvailableDictionaryFragment,
    private val dictionary: Dictionary
) : GrantableRequest {
    private val weakTarget: WeakReference<AvailableDictionaryFragment> =
        WeakReference(target)

    override fun proceed() {
        // If the fragment has already been collected, nothing is requested.
        val target = weakTarget.get() ?: return
        target.requestPermissions(
            PERMISSION_DELETE,
            0
        )
    }

    override fun cancel() {}

    override fun grant() {
        // Returns silently when the fragment is gone, so no delete event is sent.
        val target = weakTarget.get() ?: return
        target.delete(dictionary)
    }
}
