/*
 * Plays audio through one player held for the object's lifetime and publishes its play state. Both
 * entry points build a URI and go through the synchronized play method, which prepares a
 * progressive source and starts playback. A player listener forwards each playing change to a
 * subject, which playingEvent exposes.
 */
package com.example.daoan.clickandsee.services

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class AudioPlayerServiceImpl(private val context: Context) : AudioPlayerService {
    private val player: SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()
    /**
     * A publish subject replays nothing, so subscribers only see state changes that happen after
     * they subscribe.
     */
    private val playingChange: PublishSubject<Boolean> = PublishSubject.create()

    init {
        player.addListener(object : Player.EventListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                playingChange.onNext(isPlaying)
            }
        })
    }

    override val playingEvent: Observable<Boolean> get() {
        // Each read builds a new wrapper over the same subject.
        return playingChange.toFlowable(BackpressureStrategy.BUFFER).toObservable()
    }

    /**
     * Synchronized so that concurrent play calls cannot interleave preparation of the shared
     * player.
     */
    @Synchronized
    private fun play(uri: Uri) {
        try {
            val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "clickandsee"))
            val mediaSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            player.prepare(mediaSource)
        } catch (ex: Exception) {
            // A failure to build or prepare the source is only logged, and playWhenReady is still
            // set below.
            Timber.e(ex)
        }

        player.playWhenReady = true
    }

    override fun playInAssets(fileName: String) {
        val uri = Uri.parse("file:///android_asset/$fileName")
        play(uri)
    }

    override fun playInPath(path: String) {
        val uri = Uri.parse(path)
        play(uri)
    }

    override fun stopSound() {
        // Because each play call prepares a fresh source, playback can start again after a stop.
        player.stop()
    }
}
