package com.example.daoan.clickandsee.services.media

/**
 * The fields of a WAV (RIFF) header. chunkSize is the size in bytes of the "data" chunk, and
 * headerSize the offset at which its samples start (44 for a plain PCM file).
 */
data class WavHeader(
    val numChannels: Int,
    val sampleRate: Int,
    val bitsPerSample: Int,
    val chunkSize: Int,
    val headerSize: Int
)
