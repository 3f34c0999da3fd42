/*
 * Callback through which the picked image bitmap is handed back.
 */
package com.example.daoan.clickandsee.ui.google_images

import android.graphics.Bitmap

interface SetVocabImageInterface {
    fun onSetImage(image: Bitmap)
}
