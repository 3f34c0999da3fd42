/*
 * Splits a WAV stream into speech regions by loudness. The header is parsed on construction, and
 * findSpeechRegions then reads fixed-size chunks and takes the RMS energy of each one. Chunks at
 * or below the 20th energy percentile count as silence, and the remaining chunks are grouped into
 * (start, end) spans in seconds.
 */
package com.example.daoan.clickandsee.services.media

import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sqrt

class WavReader(
    private var inputStream: InputStream
) {
    val header: WavHeader = WavHeaderReader(inputStream).read()

    fun findSpeechRegions(frameWidth: Float=4096f, minRegionSize: Float=0.5f, maxRegionSize: Float=6f): List<Pair<Float,Float>> {
        inputStream.skip(header.headerSize.toLong())

        // Rounds the bit depth up to whole bytes, so 12 bits gives (12+7)/8 = 2.
        val bytesPerSample = floor((header.bitsPerSample + 7) / 8.0)
        val frameSize = header.numChannels * bytesPerSample

        val frameCount = floor(header.chunkSize.toFloat() / frameSize)
        // Seconds covered by one chunk; 4096 samples at 16000 Hz is 0.256 s.
        val step = frameWidth / header.sampleRate

        val energies = mutableListOf<Double>()
        for (i in 0..ceil(frameCount / frameWidth).toInt()) {
            val rawData = ByteArray((frameWidth * bytesPerSample).toInt())
            inputStream.read(rawData)
            energies.add(rms(bytesPerSample.toInt(), rawData))
        }

        // Chunks at or below the 20th energy percentile count as silence
        val location = percentile(energies, 0.2f)
        var idx = 0f
        var startIdx: Float? = null
        val speechRegions = mutableListOf<Pair<Float, Float>>()

        for (e in energies) {
            val isSlience = e <= location
            // A region that reaches maxRegionSize seconds is closed even while the chunks are
            // still loud.
            val isMaxLen = startIdx != null && (idx - startIdx >= maxRegionSize)
            if (isMaxLen || isSlience) {
                // A region shorter than minRegionSize stays open
                if (startIdx != null && (idx - startIdx >= minRegionSize)) {
                    speechRegions.add(Pair(startIdx, idx))
                    startIdx = null
                }
            } else {
                if (startIdx == null && !isSlience) {
                    startIdx = idx;
                }
            }

            // idx is the start time of the current chunk in seconds, so each region ends at the
            // start of the chunk that closed it.
            idx+=step
        }

        return speechRegions
    }

    private fun percentile(arr: List<Double>, percent: Float): Double {
        val sorted = arr.sorted()
        // Interpolates linearly between ranks: 5 values at 0.2 give index 0.8, so the result is
        // 0.2 of the smallest value plus 0.8 of the second.
        val index = (sorted.size - 1) * percent
        val lowerIndex = floor(index).toFloat()
        val upperIndex = ceil(index).toFloat()

        if (lowerIndex == upperIndex) {
            return sorted[index.toInt()]
        }

        val lowerValue = sorted[lowerIndex.toInt()]
        val upperValue = sorted[upperIndex.toInt()]

        val fraction = index - lowerIndex
        return (lowerValue * (upperIndex - index)) + (upperValue * fraction)
    }

    /**
     * Root mean square of the samples in byteArray; integer division drops trailing bytes that do
     * not fill a whole sample.
     */
    private fun rms(sampleWidth: Int, byteArray: ByteArray): Double {
        var accum = 0.0
        val count = byteArray.size / sampleWidth
        var offset = 0
        for (i in 1..count) {
            // 8-bit samples are unsigned around 128; wider ones are signed, and their top two bytes
            // are read.
            val sample = if (sampleWidth == 1) (byteArray[offset].toInt() and 0xff) - 128
                else ByteBuffer.wrap(byteArray.copyOfRange(offset + sampleWidth - 2, offset + sampleWidth)).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
            accum += sample.toDouble().pow(2)
            offset += sampleWidth
        }

        return sqrt(accum / count)
    }
}
