/*
 * Routes a download tap through a storage write-permission check. With the permission held, it
 * downloads at once; otherwise it stores a pending request in a file-level slot and asks the
 * system. The result callback, matched by request code 1, grants the pending download only when
 * every result is granted.
 */
@file:JvmName("DownloadableDictionaryFragmentPermissionsDispatcher")

package com.example.daoan.clickandsee.ui.dict_store

import android.Manifest
import com.example.daoan.clickandsee.data.dto.DownloadableDictionaryDto
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private var PENDING_DOWNLOAD: GrantableRequest? = null

private const val REQUEST_DOWNLOAD = 1

internal val PERMISSION_DOWNLOAD =
    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Injection point for PermissionsDispatcher library.
 */
fun DownloadableDictionaryFragment.downloadWithPermissionCheck(dict: DownloadableDictionaryDto) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_DOWNLOAD)) {
        download(dict)
    } else {

        PENDING_DOWNLOAD = DownloadableDictionaryFragmentDownloadPermissionRequest(this, dict)

        requestPermissions(
            PERMISSION_DOWNLOAD,
            REQUEST_DOWNLOAD
        )

    }
}

/**
 * Injection point for PermissionsDispatcher library.
 */
fun DownloadableDictionaryFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_DOWNLOAD -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOAD?.grant()
            }

            // Cleared after any result for this code, so a denied request cannot run later.
            PENDING_DOWNLOAD = null
        }
    }
}
