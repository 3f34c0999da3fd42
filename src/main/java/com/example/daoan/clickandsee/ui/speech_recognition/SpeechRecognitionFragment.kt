/*
 * Shows a phrase in a full-screen dialog, records the user speaking into a WAV file in the cache
 * directory, and lets them replay it. Each time a recording stops, the file goes to
 * speech-to-text, and the recognized text is scored against the phrase and shown with a colored
 * score. The click streams for record, play, clear and close, plus the player's playing events,
 * all live in one CompositeDisposable. They share the isRecording, isPlayable and isPlaying flags.
 * onCreate must run first to set the file path, recorder and phrase, and the binding exists only
 * between onCreateView and onDestroyView.
 */
package com.example.daoan.clickandsee.ui.speech_recognition

import android.Manifest
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.FullScreenDialogFragment
import com.example.daoan.clickandsee.databinding.FragmentSpeechRecognitionBinding
import com.example.daoan.clickandsee.services.AudioPlayerService
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.services.SpeechToTextService
import com.github.squti.androidwaverecorder.WaveRecorder
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.security.InvalidParameterException
import java.util.concurrent.TimeUnit

/**
 * Argument key under which newInstance stores the phrase and onCreate reads it back.
 */
const val PHRASE: String = "PHRASE"

class SpeechRecognitionFragment : FullScreenDialogFragment() {
    private var _binding: FragmentSpeechRecognitionBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView. For that reason every stream that
     * touches the view is cleared in onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var phrase: String

    private val speechToTextService: SpeechToTextService by inject()
    private val linguisticService: LinguisticService by inject()
    private val audioPlayerService: AudioPlayerService by inject()

    private var isRecording = false
    /**
     * Set to true only after a recording stops, and back to false by the clear button. Play clicks
     * are dropped while it is false.
     */
    private var isPlayable = false
    /**
     * Mirrors audioPlayerService.playingEvent and decides whether a play click starts or stops
     * playback.
     */
    private var isPlaying = false
    private val compositeDisposable = CompositeDisposable()

    private lateinit var recorder: WaveRecorder
    /**
     * Every recording writes to this one path, so a new recording replaces the file that playback
     * and recognition read.
     */
    private lateinit var filePath: String
    private lateinit var rxPermissions: RxPermissions

    companion object {
        val TAG: String = SpeechRecognitionFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(phrase: String) =
                SpeechRecognitionFragment().apply {
                    arguments = Bundle().apply {
                        putString(PHRASE, phrase)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filePath = "${requireContext().cacheDir}/speech_recognition.wav"
        recorder = WaveRecorder(filePath)
        rxPermissions = RxPermissions(this)
        // The fragment has to be built with newInstance. Without the argument, requireArguments or
        // the non-null assertion throws here.
        phrase = requireArguments().getString(PHRASE)!!
    }

    /**
     * Returning null supplies no animation resource to the base dialog.
     */
    override fun setAnimation(): Int? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compositeDisposable.add(binding.clearButton.clicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Clearing only resets the flags and greys out play and clear. Play stays
                    // unavailable until another recording stops.
                    isPlaying = false
                    isPlayable = false
                    disablePlayButton()
                    disableClearButton()
                })
        compositeDisposable.add(audioPlayerService.playingEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    isPlaying = it
                    // While sound plays, the record and clear buttons are disabled. When playback
                    // ends they are enabled again and the play button gets its play icon and green
                    // tint back.
                    if (it) {
                        binding.playButton.text = "Dừng"
                        binding.playButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_stop)
                        binding.playButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.red)
                        disableRecordButton()
                        disableClearButton()
                    }
                    else {
                        binding.playButton.text = "Nghe"
                        binding.playButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_play_arrow_black_24dp)
                        binding.playButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.green)
                        enableRecordButton()
                        enableClearButton()
                    }
                })
        // throttleFirst keeps only the first tap in each 500 ms window, so a quick double tap
        // calls dismiss once.
        compositeDisposable.add(binding.closeBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    dismiss()
                })
        compositeDisposable.add(binding.playButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .filter { isPlayable }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Starts playback from the recorded file when idle, otherwise stops it.
                    // isPlaying changes later through playingEvent, not here.
                    if (!isPlaying)
                        audioPlayerService.playInPath(filePath)
                    else
                        audioPlayerService.stopSound()
                })

        compositeDisposable.add(binding.recordButton.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(rxPermissions.ensure(Manifest.permission.RECORD_AUDIO))
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val wasRecording = isRecording
                    // Stopping does not depend on the permission result, but starting does. A
                    // refused click while idle therefore changes nothing.
                    if (isRecording) {
                        recorder.stopRecording()
                        binding.recordButton.text = "Ghi âm"
                        binding.recordButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_mic_black_24dp)
                        binding.recordButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.blue)
                        enableClearButton()
                        enablePlayButton()
                        isRecording = false
                        isPlayable = true
                    }
                    else if (it) {
                        disablePlayButton()
                        disableClearButton()
                        recorder.startRecording()
                        binding.recordButton.text = "Dừng"
                        binding.recordButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_stop)
                        binding.recordButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.red)
                        isRecording = true
                    }
                    // Emits false only when a recording was just stopped, so the next filter passes
                    // only emissions for a finished recording.
                    !wasRecording
                }
                .filter { !it }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Shows a grey placeholder while recognition runs.
                    binding.recognizedText.text = requireContext().getString(R.string.speech_recognition)
                    binding.recognizedText.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyF))
                }
                .observeOn(Schedulers.io())
                .flatMapSingle {
                    // flatMapSingle starts one recognition of the file on the io scheduler for
                    // each stopped recording.
                    speechToTextService.recognizeAll(filePath)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError {
                                // An InvalidParameterException gets the speak-louder message and
                                // any other error gets the connection message. onErrorReturn then
                                // turns the failure into an empty string, so the click stream
                                // stays subscribed, and the filter below drops the empty result.
                                if (it is InvalidParameterException)
                                    binding.recognizedText.text = requireContext().getString(R.string.speak_louder)
                                else
                                    binding.recognizedText.text = requireContext().getString(R.string.connect_error)

                            }
                            .onErrorReturn {
                                ""
                            }
                }
                .filter { it.isNotEmpty() }
                .observeOn(Schedulers.computation())
                .map {
                    // Scoring runs on the computation scheduler. The resulting pair's first part
                    // is the text to show and its second part is the score.
                    linguisticService.getRecognizeSpannable(
                            phrase, it
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val spannableStringBuilder = SpannableStringBuilder()
                    val mediumSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.greyJ))
                    // Kotlin evaluates arguments left to right, so length is read as the start
                    // before append runs as the end argument. The span therefore covers exactly
                    // the appended text.
                    spannableStringBuilder.setSpan(mediumSpan, spannableStringBuilder.length, spannableStringBuilder.append("Điểm: ").length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    val point =
                        when {
                            // Score colors are red below 30, yellow from 30 to 69, and green from
                            // 70 up. For example, 45 is yellow and 70 is green.
                            it.second < 30 -> R.color.red
                            it.second < 70 -> R.color.yellow
                            else -> R.color.green
                        }
                    val spanForeground = ForegroundColorSpan(ContextCompat.getColor(requireContext(), point))
                    spannableStringBuilder.setSpan(spanForeground, spannableStringBuilder.length, spannableStringBuilder.append(it.second.toString()).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The final text is the recognized text, a line break, then the grey label
                    // followed by the colored score.
                    binding.recognizedText.text = SpannableStringBuilder().append(it.first).append("\n").append(spannableStringBuilder)

                })
        // This is the same phrase that recognition results are scored against.
        binding.phrase.text = phrase
    }

    /**
     * Unlike the record and clear helpers, the play helpers also reset the play label.
     */
    private fun enablePlayButton() {
        binding.playButton.isClickable = true
        binding.playButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.green)
        binding.playButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyJ))
        binding.playButton.text = "Nghe"
    }

    private fun disablePlayButton() {
        binding.playButton.isClickable = false
        binding.playButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.greyE)
        binding.playButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyE))
        binding.playButton.text = "Nghe"
    }

    /**
     * The record and clear helpers only change clickability and colors. The record button's label
     * is set by the record stream.
     */
    private fun enableRecordButton() {
        binding.recordButton.isClickable = true
        binding.recordButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.blue)
        binding.recordButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyJ))
    }

    private fun disableRecordButton() {
        binding.recordButton.isClickable = false
        binding.recordButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.greyE)
        binding.recordButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyE))
    }

    private fun enableClearButton() {
        binding.clearButton.isClickable = true
        binding.clearButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.red)
        binding.clearButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyJ))
    }

    private fun disableClearButton() {
        binding.clearButton.isClickable = false
        binding.clearButton.iconTint = ContextCompat.getColorStateList(requireContext(), R.color.greyE)
        binding.clearButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.greyE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to the container, and the returned root becomes the dialog's
        // view.
        _binding = FragmentSpeechRecognitionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback and recording stop when the view goes away.
        audioPlayerService.stopSound()
        if (isRecording) {
            recorder.stopRecording()
            isRecording = false
        }
        // clear, rather than dispose, leaves the composite able to take new subscriptions if the
        // view is created again.
        compositeDisposable.clear()
        // Dropping the binding releases the old view, and binding must not be used after this
        // point.
        _binding = null
    }
}
