/*
 * Enumerates the start, finish, error and cancel events of speech output.
 */
package com.example.daoan.clickandsee.services

enum class TextToSpeechEvent {
    START, FINISH, ERROR, CANCEL
}
