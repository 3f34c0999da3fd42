/*
 * Holds one download that is waiting on the storage permission. grant runs it on the fragment and
 * proceed asks for the permission again; both do nothing once the fragment has been collected.
 */
package com.example.daoan.clickandsee.ui.dict_store

import com.example.daoan.clickandsee.data.dto.DownloadableDictionaryDto
import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class DownloadableDictionaryFragmentDownloadPermissionRequest(
    target: DownloadableDictionaryFragment,
    private val dict: DownloadableDictionaryDto
) : GrantableRequest {

    /**
     * Weak, so a stored request does not keep a destroyed fragment in memory.
     */
    private val weakTarget: WeakReference<DownloadableDictionaryFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // same request code as the dispatcher's download request
        target.requestPermissions(PERMISSION_DOWNLOAD, 1)
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.download(dict)
    }

    override fun cancel() {
    }
}
