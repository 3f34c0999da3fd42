/*
 * Speaks text through the Android TextToSpeech engine and reports results to one registered
 * callback. Construction builds ISO code lookup tables, starts the engine and installs an
 * utterance listener; the engine's asynchronous init result sets the ready flag. Each speak call
 * checks readiness and, while ducking is on, takes transient audio focus on the music stream. It
 * then queues the text and passes the engine's status to handleSpeakResult. Focus is released
 * right away when queuing fails, and otherwise by the listener when the utterance finishes, errors
 * or is stopped.
 */
package com.example.daoan.clickandsee.services

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import java.util.HashMap
import java.util.Locale

import timber.log.Timber

class TextToSpeechServiceImpl(context: Context) : TextToSpeechService {

    private var ducking = false
    /**
     * Set only by the engine's init listener and stays false if init fails, so every later speak
     * and stop ends in notReady.
     */
    private var ready = false
    private var tts: TextToSpeech
    /**
     * Single receiver for both status and progress events; until setTextToSpeechCallback is
     * called, every event is silently skipped through the safe calls.
     */
    private var mCallback: TextToSpeechCallback? = null
    private var afChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    private var audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Lookup tables from ISO 3166 alpha-3 country codes and ISO 639-2 language codes to locales
    private var localeCountryMap: HashMap<String, Locale>? = null
    private var localeLanguageMap: HashMap<String, Locale>? = null

    init {
        initCountryLanguageCodeMapping()
        // The lambda runs later, when the engine finishes initialising, so ready is still false
        // right after construction.
        this.tts = TextToSpeech(context) {
            synchronized(this@TextToSpeechServiceImpl) {
                this@TextToSpeechServiceImpl.ready = it == TextToSpeech.SUCCESS
            }
        }
        setUtteranceProgress()
        // Ducking is on by default; setDucking turns focus requests and releases on or off for
        // later calls and listener events.
        ducking = true
    }

    fun setDucking(ducking: Boolean) {
        this.ducking = ducking
    }

    override fun setTextToSpeechCallback(callback: TextToSpeechCallback) {
        mCallback = callback
    }

    override fun speak(utterance: String) {

        if (notReady())
            return

        //Request audio focus for playback
        if (ducking && audioManager.requestAudioFocus(afChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus that lets other apps duck.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Returns without calling onResolved, so the callback hears nothing about this
            // request.
            Timber.e("Android AudioManager error, failed to request audio focus")
            return
        }

        // The id is the text's hashCode, so two queued calls with the same text report the same id
        // in progress events.
        val statusCode = speak(utterance, utterance.hashCode().toString())
        // On success focus is kept until the listener's onDone, onError or onStop releases it; on
        // a failed status it is released here.
        if (ducking && statusCode != TextToSpeech.SUCCESS) {
            audioManager.abandonAudioFocus(afChangeListener)
        }
        handleSpeakResult(statusCode)
    }

    override fun stop() {
        if (notReady()) {
            return
        }

        // Stops the current utterance and drops queued ones; the listener's onStop then releases
        // any focus still held.
        tts.stop()
    }

    private fun notReady(): Boolean {
        if (!ready) {
            // -1 matches TextToSpeech.ERROR, so receivers get the generic error code but with the
            // not_ready key.
            mCallback?.onResolved(-1, "not_ready", "TTS is not ready")
            return true
        }
        return false
    }

    private fun initCountryLanguageCodeMapping() {
        val countries = Locale.getISOCountries()
        localeCountryMap = HashMap(countries.size)
        for (country in countries) {
            val locale = Locale("", country)
            // Keys are three-letter country codes upper-cased with the root locale, for example
            // USA mapping to the locale for US; language keys are stored exactly as Locale returns
            // them.
            localeCountryMap?.put(locale.isO3Country.toUpperCase(Locale.ROOT), locale)
        }

        val languages = Locale.getISOLanguages()
        localeLanguageMap = HashMap(languages.size)
        for (language in languages) {
            val locale = Locale(language)
            localeLanguageMap?.put(locale.isO3Language, locale)
        }
    }


    /**
     * An exact-match lookup, so a code missing from the table or written in another case gives
     * null.
     */
    private fun iso3CountryCodeToIso2CountryCode(iso3CountryCode: String): String? {
        return localeCountryMap?.get(iso3CountryCode)?.country
    }

    private fun iso3LanguageCodeToIso2LanguageCode(iso3LanguageCode: String): String? {
        return localeLanguageMap?.get(iso3LanguageCode)?.language
    }

    /**
     * Turns an engine status into a short key plus message; the success and the two
     * language-availability cases send no message, so it stays null.
     */
    private fun handleSpeakResult(statusCode: Int) {
        when (statusCode) {
            TextToSpeech.ERROR_NETWORK -> mCallback?.onResolved(statusCode, "network_error", "Failure caused by a network connectivity problems")
            TextToSpeech.ERROR_INVALID_REQUEST -> mCallback?.onResolved(statusCode, "invalid_request", "Failure caused by an invalid request")
            TextToSpeech.ERROR_NETWORK_TIMEOUT -> mCallback?.onResolved(statusCode, "network_timeout", "Failure caused by network timeout.")
            TextToSpeech.ERROR_NOT_INSTALLED_YET -> mCallback?.onResolved(statusCode, "not_installed_yet", "Unfinished download of voice data")
            TextToSpeech.ERROR_OUTPUT -> mCallback?.onResolved(statusCode, "output_error", "Failure related to the output (audio device or a file)")
            TextToSpeech.ERROR_SERVICE -> mCallback?.onResolved(statusCode, "service_error", "Failure of a TTS service")
            TextToSpeech.ERROR_SYNTHESIS -> mCallback?.onResolved(statusCode, "synthesis_error", "Failure of a TTS engine to synthesize the given input")
            TextToSpeech.LANG_COUNTRY_AVAILABLE -> mCallback?.onResolved(statusCode, "lang_country_available")
            TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE -> mCallback?.onResolved(statusCode, "lang_country_var_available")
            TextToSpeech.ERROR -> mCallback?.onResolved(statusCode, "error", "Generic error")
            TextToSpeech.LANG_NOT_SUPPORTED -> mCallback?.onResolved(statusCode, "lang_not_supported", "Language is not supported")
            TextToSpeech.SUCCESS -> mCallback?.onResolved(statusCode, "success")
            else -> mCallback?.onResolved(statusCode, "error", "Unknown error code: $statusCode")
        }
    }

    private fun setUtteranceProgress() {
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {

            override fun onStart(utteranceId: String) {
                mCallback?.onUtteranceProgress(TextToSpeechEvent.START, utteranceId)
            }

            override fun onDone(utteranceId: String) {
                if (ducking) {
                    audioManager.abandonAudioFocus(afChangeListener)
                }
                mCallback?.onUtteranceProgress(TextToSpeechEvent.FINISH, utteranceId)
            }

            override fun onError(utteranceId: String) {
                if (ducking) {
                    audioManager.abandonAudioFocus(afChangeListener)
                }
                mCallback?.onUtteranceProgress(TextToSpeechEvent.ERROR, utteranceId)
            }

            override fun onStop(utteranceId: String, interrupted: Boolean) {
                if (ducking) {
                    audioManager.abandonAudioFocus(afChangeListener)
                }
                mCallback?.onUtteranceProgress(TextToSpeechEvent.CANCEL, utteranceId)
            }
        })
    }

    private fun speak(utterance: String, utteranceId: String): Int {
        val bundle = Bundle()
        bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC)
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, 1.toFloat())
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_PAN, 0.toFloat())
        // QUEUE_ADD appends behind pending utterances instead of interrupting them; volume 1 is
        // full loudness and pan 0 is centred.
        return tts.speak(utterance, TextToSpeech.QUEUE_ADD, bundle, utteranceId)
    }

    companion object {
        /**
         * onResolved receives readiness failures and speak statuses, while onUtteranceProgress
         * receives engine events keyed by utterance id.
         */
        interface TextToSpeechCallback {
            abstract fun onUtteranceProgress(event: TextToSpeechEvent, utteranceId: String)
            abstract fun onResolved(statusCode: Int, code: String, message: String? = null)
        }
    }
}
