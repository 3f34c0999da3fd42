// Stand-in for dhaval2404's ImagePicker (JitPack only), the gallery and camera: start{} hands back the file
// named by the system property clickandsee.imagepicker.file (RESULT_OK), or RESULT_CANCELED if unset.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.github.dhaval2404.imagepicker.constant.ImageProvider
import java.io.File

object ImagePicker {
    private const val EXTRA_FILE_PATH = "extra.file_path"

    @JvmStatic
    fun with(activity: Activity) = Builder(activity)

    @JvmStatic
    fun getFile(data: Intent?): File? = data?.getStringExtra(EXTRA_FILE_PATH)?.let { File(it) }

    class Builder(private val activity: Activity) {
        /**
         * These options are ignored here; the library picks from the given source and compresses
         * and scales the image.
         */
        fun provider(provider: ImageProvider) = this
        fun compress(maxSizeKb: Int) = this
        fun maxResultSize(width: Int, height: Int) = this

        fun start(completionHandler: (resultCode: Int, data: Intent?) -> Unit) {
            val file = System.getProperty("clickandsee.imagepicker.file")?.let { File(it) }?.takeIf { it.isFile }
            Handler(Looper.getMainLooper()).post {
                if (file == null) completionHandler(Activity.RESULT_CANCELED, null)
                else completionHandler(Activity.RESULT_OK,
                    Intent().setData(Uri.fromFile(file)).putExtra(EXTRA_FILE_PATH, file.absolutePath))
            }
        }
    }
}
