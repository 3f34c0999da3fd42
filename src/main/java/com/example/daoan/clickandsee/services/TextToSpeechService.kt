/*
 * Contract for speaking an utterance, stopping speech and registering a callback.
 */
package com.example.daoan.clickandsee.services

interface TextToSpeechService {
    fun speak(utterance: String)
    fun setTextToSpeechCallback(callback: TextToSpeechServiceImpl.Companion.TextToSpeechCallback)
    fun stop()
}
