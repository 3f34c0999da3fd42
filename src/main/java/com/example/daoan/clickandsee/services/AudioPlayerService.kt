/*
 * Plays sounds from assets or a path, stops them, and reports play-state changes.
 */
package com.example.daoan.clickandsee.services

import io.reactivex.Observable

interface AudioPlayerService {
    fun playInAssets(fileName: String)
    fun playInPath(path: String)
    fun stopSound()
    val playingEvent: Observable<Boolean>
}
