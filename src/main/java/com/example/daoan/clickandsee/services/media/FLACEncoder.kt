/*
 * Runs FFmpeg to convert the file at sourcePath, either whole or a padded time span, to 16 kHz
 * mono in a uniquely named cache file, then returns the file's bytes and deletes it; a nonzero
 * FFmpeg return code yields null.
 */
package com.example.daoan.clickandsee.services.media

import android.content.Context
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File
import java.util.UUID
import kotlin.math.max

class FLACEncoder(
    private val context: Context,
    private val sourcePath: String,
    private val includeBefore: Float = 0.25f,
    private val includeAfter: Float = 0.25f
) {
    fun encode(region: Pair<Float, Float>): ByteArray? {

        var (startSeconds, endSeconds) = region
        // Padding is clamped at zero, so region (0.1, 2.0) with default padding becomes 0 to 2.25,
        // which gives -t 2.25.
        startSeconds = max(0f, startSeconds - includeBefore)
        endSeconds = endSeconds + includeAfter
        val outputPath = "${context.cacheDir.absolutePath}/${UUID.randomUUID()}.flac"

        // -ss before -i seeks the input, -t takes a duration rather than an end time, and the
        // .flac extension selects the output format.
        val commandToExecute = "-y -ss $startSeconds -t ${endSeconds - startSeconds} -i $sourcePath -ar 16000 -ac 1 $outputPath"

        val rc = FFmpeg.execute(commandToExecute)
        if (rc == 0) {
            val flacFile = File(outputPath)
            return flacFile.readBytes().also { flacFile.delete() }
        }

        return null
    }

    fun encode(): ByteArray? {
        val outputPath = "${context.cacheDir.absolutePath}/${UUID.randomUUID()}.flac"

        val commandToExecute = "-y -i $sourcePath -ar 16000 -ac 1 $outputPath"

        val rc = FFmpeg.execute(commandToExecute)
        if (rc == 0) {
            val flacFile = File(outputPath)
            return flacFile.readBytes().also { flacFile.delete() }
        }

        return null
    }
}
