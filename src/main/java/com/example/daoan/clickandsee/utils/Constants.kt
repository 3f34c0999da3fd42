/*
 * Holds shared storage paths, file names and the API base address, which is read from a system
 * property on every access.
 */
package com.example.daoan.clickandsee.utils

import android.content.Context
import java.io.File

object Constants {

    val baseAPIUrl: String
        get() {
            return System.getProperty("clickandsee.baseAPIUrl", "https://api.example/api/")!!
        }

    fun getSavedDictFolder(context: Context): String {
        // getExternalFilesDir can return null when external storage is unavailable, and the !!
        // then throws.
        return "${context.getExternalFilesDir(null)!!.absolutePath}${File.separator}dict1412"
    }

    const val DictionaryDataFileName = "dictionary_data.json"
    const val DictFileExt = "edat"
    const val TempFileExt = "tmp"

}
