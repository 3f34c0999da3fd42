/*
 * Shows the end-of-round statistics panel and its start button. onUpdateView stores the latest
 * status and vocabulary list. It hides the panel unless the status is ShowStatistic; otherwise it
 * builds the list adapter once and styles the button from the statistic type. A Timer started at
 * construction re-runs onUpdateView every second with the stored values, so the countdown stays
 * current and the button switches to learnable once the wait has passed. Start taps are throttled
 * and passed to the interactor, and onDestroyView stops the timer, the subscriptions, the audio
 * and the speech.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.databinding.VocabGameStatisticViewBinding
import com.example.daoan.clickandsee.services.AudioPlayerService
import com.example.daoan.clickandsee.services.TextToSpeechService
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.StatisticVocabStoreGameType
import com.example.daoan.clickandsee.ui.vocabulary.common.VocabStatisticGameAdapter
import com.example.daoan.clickandsee.ui.vocabulary.common.VocabStatisticGameAdapterInterface
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStatisticGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStatisticGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import org.apache.commons.lang3.time.DurationFormatUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class VocabStatisticGamePresenterImpl(
  val view: VocabGameStatisticViewBinding,
  val context: Context,
  private val gameType: VocabStoreGameType,
  private val selectionListener: SelectionTextViewInterface,
  private val interactor: VocabStatisticGameInteractor,
  private val textToSpeechService: TextToSpeechService,
  private val audioPlayerService: AudioPlayerService
) : VocabStatisticGamePresenter, VocabStatisticGameAdapterInterface {
  /**
   * Background timer thread; it is cancelled only in onDestroyView.
   */
  private val timer = Timer()
  /**
   * Null until the first onUpdateView call, and the timer tick does nothing while it is null.
   */
  private var status: BaseVocabGameStatus? = null
  private var vocabularies: List<Vocabulary> = listOf()
  private val compositeDisposable = CompositeDisposable()

  init {
/////////////////////////////////// Start Timer
    timer.schedule(object : TimerTask() {
      override fun run() {
        // TimerTask runs off the main thread, so the redraw is posted to the view's thread before
        // it touches any view.
        view.root.post {
          status?.let { status ->
            onUpdateView(
              status,
              vocabularies
            )
          }
        }
      }
    }, 1000, 1000)

    // throttleFirst lets through only the first click in each 500 ms window, so a double tap 200
    // ms apart starts the game once.
    compositeDisposable.add(
      view.startButton
        .clicks()
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe({
          interactor.onTappedStartGameButton()
        })
    )
  }

  override fun onDestroyView() {
    compositeDisposable.clear()
    // A cancelled Timer cannot schedule again, so the presenter cannot be reused after this call.
    timer.cancel()
    audioPlayerService.stopSound()
    textToSpeechService.stop()
  }

  override fun onTappedSpeakerBtn(vocab: Vocabulary) {
    textToSpeechService.speak(vocab.phrase)
  }

  override fun playBackgroundSound(
    status: BaseVocabGameStatus,
    backgroundSound: Boolean
  ) {
    // The clapping sound plays only when the flag is set and the statistic is shown; every other
    // case stops whatever is playing.
    if (backgroundSound && status is BaseVocabGameStatus.ShowStatistic) {
      audioPlayerService.playInAssets("clapping.mp3")
    } else {
      audioPlayerService.stopSound()
    }
  }

  override fun onUpdateView(status: BaseVocabGameStatus, vocabularies: List<Vocabulary>) {
    this.status = status
    this.vocabularies = vocabularies

    // Dropping the adapter here means the next ShowStatistic builds a fresh adapter from the list
    // passed at that time.
    if (status !is BaseVocabGameStatus.ShowStatistic) {
      view.root.visibility = View.GONE
      view.recyclerView.adapter = null
      return
    }

    // A null type returns before any change, so the panel's visibility and button stay as they
    // were.
    var type = status.type ?: return
    // The adapter is built only once per statistic showing, so later vocabulary lists passed
    // during the same showing do not reach it.
    if (view.recyclerView.adapter == null) {
      view.recyclerView.adapter = VocabStatisticGameAdapter(vocabularies, gameType, this, selectionListener)
    }

    // the waiting time has passed, so the next round can be learned
    if (type is StatisticVocabStoreGameType.WaitToLearn &&
      type.nextRound < Date()
    ) {
      // Only the local copy changes and the stored status stays WaitToLearn, so each tick checks
      // the time again.
      type = StatisticVocabStoreGameType.Learnable
    }

    if (type is StatisticVocabStoreGameType.Learnable) {
      view.startButtonText.text = "Tiếp tục"
      view.startButton.setBackgroundColor(
        ContextCompat.getColor(
          context,
          R.color.green
        )
      )
      view.startButton.isClickable = true
    } else if (type is StatisticVocabStoreGameType.WaitToLearn) {
      view.startButtonText.text =
        "Quay lại sau: ${nextRoundToString((type as StatisticVocabStoreGameType.WaitToLearn).nextRound)}"
      view.startButton.setBackgroundColor(
        ContextCompat.getColor(
          context,
          R.color.greyE
        )
      )
      view.startButton.isClickable = false
    } else if (type is StatisticVocabStoreGameType.CompletedAll) {
      view.startButtonText.text = "Đã hoàn thành"
      view.startButton.setBackgroundColor(
        ContextCompat.getColor(
          context,
          R.color.greyE
        )
      )
      view.startButton.isClickable = false
    }
    view.root.visibility = View.VISIBLE
  }

  private fun nextRoundToString(nextRound: Date): String {
    // The remaining milliseconds are formatted with zero padding, so 3,725,000 ms gives "1:02:05".
    return DurationFormatUtils.formatDuration(
      nextRound.time - Date().time,
      "H:mm:ss",
      true
    )
  }
}
