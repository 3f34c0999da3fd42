/*
 * Gates startRecord behind the RECORD_AUDIO runtime permission. It records at once if the
 * permission is granted; otherwise it asks, and records once the result reports a grant.
 */
package com.example.daoan.clickandsee.ui.vocabulary.speaking_game

import android.Manifest

import permissions.dispatcher.PermissionUtils

/**
 * Request code that ties the permission result back to this request. Results carrying other codes
 * are ignored.
 */
private const val REQUEST_STARTRECORD = 2

private val PERMISSION_STARTRECORD =
    arrayOf(Manifest.permission.RECORD_AUDIO)

fun VocabSpeakingGameFragment.startRecordWithPermissionCheck() {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *PERMISSION_STARTRECORD)) {
        startRecord()
    } else {
        // Asks through the fragment, so the result arrives at the fragment, which must pass it to
        // onRequestPermissionsResult below.
        requestPermissions(PERMISSION_STARTRECORD, REQUEST_STARTRECORD)
    }
}

fun VocabSpeakingGameFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    if (requestCode == REQUEST_STARTRECORD) {
        // A denial does nothing, and recording must be triggered again to ask again.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            startRecord()
        }
    }
}
