/*
 * Routes a dictionary delete through a storage write-permission check. With the permission held,
 * the delete runs at once. Otherwise a pending request is stored in one file-level slot, so a
 * newer request replaces an older one, and the system prompt is shown.
 */
@file:JvmName("AvailableDictionaryFragmentPermissionsDispatcher")

package com.example.daoan.clickandsee.ui.dict_store

import android.Manifest
import com.example.daoan.clickandsee.data.model.Dictionary
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private var PENDING_DELETE: GrantableRequest? = null

private const val REQUEST_DELETE = 0

internal val PERMISSION_DELETE =
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Injection point for PermissionsDispatcher library.
 */
fun AvailableDictionaryFragment.deleteWithPermissionCheck(dictionary: Dictionary) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DELETE)) {
        delete(dictionary)
    } else {

        PENDING_DELETE = AvailableDictionaryFragmentDeletePermissionRequest(this, dictionary)

        requestPermissions(PERMISSION_DELETE, REQUEST_DELETE)

    }
}

/**
 * Injection point for PermissionsDispatcher library.
 */
fun AvailableDictionaryFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_DELETE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DELETE?.grant()
            }

            // Cleared on every result for this code, granted or not, so a later callback cannot
            // replay an old delete.
            PENDING_DELETE = null
        }
    }
}
