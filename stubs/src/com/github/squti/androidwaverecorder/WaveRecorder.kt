// Stand-in for squti's WaveRecorder (JitPack only), the microphone: on stop it copies the WAV file named by
// the system property clickandsee.recorder.wav to the path (0.5 s of 16 kHz mono silence if unset).
package com.github.squti.androidwaverecorder

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class WaveRecorder(private val filePath: String) {
    @Volatile
    private var recording = false

    fun startRecording() {
        recording = true
    }

    fun stopRecording() {
        if (!recording) return
        recording = false
        val source = System.getProperty("clickandsee.recorder.wav")
        if (source != null) File(source).copyTo(File(filePath), overwrite = true)
        else File(filePath).writeBytes(silence(16000 / 2))
    }

    private fun silence(samples: Int): ByteArray {
        val data = samples * 2
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + data); put("WAVEfmt ".toByteArray())
            putInt(16); putShort(1); putShort(1); putInt(16000); putInt(16000 * 2); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(data)
        }.array()
    }
}
