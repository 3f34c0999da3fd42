/*
 * Declares speech recognition for a file at a path, returning either all the text as one string or
 * a list of Subtitle entries, each inside a Single.
 */
package com.example.daoan.clickandsee.services

import com.example.daoan.clickandsee.data.dto.Subtitle
import io.reactivex.Single

interface SpeechToTextService {
    fun recognizeAll(filePath: String): Single<String>

    fun recognize(filePath: String): Single<List<Subtitle>>
}
