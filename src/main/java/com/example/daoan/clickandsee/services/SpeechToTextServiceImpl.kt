/*
 * Transcribes WAV audio by encoding it to FLAC and posting it to a speech-recognition endpoint.
 * Each public method opens the file and builds a WavReader and FLACEncoder at once, but encodes
 * and makes blocking requests only when its Single is subscribed. recognizeAll sends the whole
 * file in one request, while recognize transcribes speech regions in parallel into sorted
 * subtitles. Both go through fetchGoogleSpeechTranscript, passing the WAV header's sample rate.
 */
package com.example.daoan.clickandsee.services

import android.content.Context
import com.example.daoan.clickandsee.data.dto.Subtitle
import com.example.daoan.clickandsee.services.media.FLACEncoder
import com.example.daoan.clickandsee.services.media.WavReader
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.security.InvalidParameterException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject

class SpeechToTextServiceImpl(private val context: Context, private val fetchService: FetchService) : SpeechToTextService {
    /**
     * The host can be overridden with the clickandsee.speech system property, and the {lang} and
     * {key} placeholders are filled in for each request.
     */
    private val GOOGLE_SPEECH_API_URL = System.getProperty("clickandsee.speech", "http://www.google.com") + "/speech-api/v2/recognize?client=chromium&lang={lang}&key={key}"
    private val GOOGLE_SPEECH_API_KEY = "YOUR_GOOGLE_SPEECH_API_KEY"

    /**
     * Submit audio file to Google Speech API to fetch transcript
     *
     * @param data the byte array of flac format
     * @param sampleRate the sample rate of audio
     * @param retries number of retries if failed to fetch response
     */
    private fun fetchGoogleSpeechTranscript(data: ByteArray, sampleRate: Int = 44100, retries: Int = 3): String? {
        val mediaType = "audio/x-flac; rate=$sampleRate".toMediaTypeOrNull()
        val requestBody = data.toRequestBody(mediaType, 0, data.size)

        // The range is inclusive, so the default of 3 retries gives up to four attempts; a failed
        // status or missing body moves on to the next attempt, and null is returned after the last
        // one.
        for (attempt in 0..retries) {
            val url = GOOGLE_SPEECH_API_URL.replace("{lang}", "en").replace("{key}", GOOGLE_SPEECH_API_KEY)
            val request = Request.Builder().url(url).post(requestBody).build()
            // execute() blocks the calling thread, so callers run this off the main thread, as
            // recognize does on the io scheduler.
            val response = fetchService.client.newCall(request).execute()
            val responseString  = response.body?.bytes()?.toString(Charsets.UTF_8)
            if (response.isSuccessful && responseString != null) {
                // The body may hold several JSON objects separated by newlines, and any line
                // lacking result[0].alternative[0].transcript throws inside the try and is
                // dropped.
                val transcripts = responseString.split("\n").mapNotNull {
                    try {
                        val jsonObject = JSONObject(it)
                        val result = jsonObject.getJSONArray("result").getJSONObject(0)
                        StringUtils.capitalize(result.getJSONArray("alternative").getJSONObject(0).getString("transcript"))
                    } catch (e: Exception) {
                        null
                    }
                }
                return if (transcripts.isEmpty()) null else transcripts.first { it.isNotEmpty() }
            }
        }
        return null
    }

    /**
     * Get transcript from full audio file
     *
     * @param filePath full path of audio file
     */
    override fun recognizeAll(filePath: String): Single<String> {
        val stream = FileInputStream(File(filePath))
        val reader = WavReader(stream)
        val encoder = FLACEncoder(context, filePath)


        // Encoding and the request run on whichever thread subscribes, and a null encoding or null
        // transcript ends the Single with an InvalidParameterException.
        return Single.create { emitter ->
            val byteArray = encoder.encode()
            if (byteArray != null) {
                val transcript = fetchGoogleSpeechTranscript(byteArray, reader.header.sampleRate)
                if (transcript != null) {
                    emitter.onSuccess(transcript)
                } else {
                    emitter.onError(InvalidParameterException("transcript is null"))
                }
            } else {
                emitter.onError(InvalidParameterException("byteArray is null"))
            }
        }
    }

    /**
     * Get transcript from audio file by start and end time of speech regions to format as subtitle
     *
     * @param filePath full path of audio file
     */
    override fun recognize(filePath: String): Single<List<Subtitle>> {
        val stream = FileInputStream(File(filePath))
        val reader = WavReader(stream)
        val encoder = FLACEncoder(context, filePath)

        return Single.create { emitter ->
            val subtitles = arrayListOf<Subtitle>()

            // Each region is an (offset, duration) pair; parallel(10) spreads them over ten rails,
            // encoding on computation threads and fetching on io threads.
            val disposable = Flowable.fromIterable(reader.findSpeechRegions())
                    .parallel(10)
                    .runOn(Schedulers.computation())
                    .map {
                        val byteArray = encoder.encode(it)
                        it to byteArray
                    }
                    .runOn(Schedulers.io())
                    .map {
                        val (offset, duration) = it.first
                        // A region whose encoding or transcript is null yields a null transcript
                        // and is skipped by the subscriber.
                        val transcript = it.second?.let { data -> fetchGoogleSpeechTranscript(data, reader.header.sampleRate) }

                        Triple(offset, duration, transcript)
                    }
                    .sequential()
                    .subscribe({
                        // sequential() delivers items one at a time, so adds to the plain list
                        // don't overlap, but they arrive in completion order.
                        val (offset, duration, transcript) = it
                        if (transcript != null) {
                            val subtitle = Subtitle(offset, duration, transcript)
                            subtitles.add(subtitle)
                        }
                    },
                    { e ->
                        emitter.onError(e)
                    },
                    {
                        // Because rails finish out of order, entries are sorted by start here; an
                        // empty list still succeeds.
                        if (subtitles.size > 1) {
                            subtitles.sortBy { it.start }
                        }
                        emitter.onSuccess(subtitles)
                    })

            // Disposing the Single also disposes the parallel pipeline.
            emitter.setCancellable {
                disposable.dispose()
            }
        }
    }
}
