package com.example.daoan.clickandsee.services.media

import java.io.DataInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the header of a WAV file: the "fmt " chunk, then the chunks up to "data". The stream is put
 * back at its start afterwards (file streams and streams that support mark), so a caller can skip
 * headerSize bytes to reach the samples.
 */
class WavHeaderReader(private val inputStream: InputStream) {

    fun read(): WavHeader {
        val start = (inputStream as? FileInputStream)?.channel?.position()
        if (start == null && inputStream.markSupported()) inputStream.mark(Int.MAX_VALUE)
        val input = DataInputStream(inputStream)
        val riff = ByteArray(12).also { input.readFully(it) }
        if (String(riff, 0, 4) != "RIFF" || String(riff, 8, 4) != "WAVE") throw IOException("Not a WAV file")
        var offset = 12
        var fmt: ByteBuffer? = null
        while (true) {
            val chunk = ByteArray(8).also { input.readFully(it) }
            val id = String(chunk, 0, 4)
            val size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int
            offset += 8
            if (id == "data") {
                val f = fmt ?: throw IOException("WAV file has no fmt chunk")
                if (start != null) (inputStream as FileInputStream).channel.position(start)
                else if (inputStream.markSupported()) inputStream.reset()
                return WavHeader(
                    numChannels = f.getShort(2).toInt(),
                    sampleRate = f.getInt(4),
                    bitsPerSample = f.getShort(14).toInt(),
                    chunkSize = size,
                    headerSize = offset
                )
            }
            // Chunks are padded to an even size.
            val body = ByteArray(size + (size and 1)).also { input.readFully(it) }
            if (id == "fmt ") fmt = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN)
            offset += body.size
        }
    }
}
