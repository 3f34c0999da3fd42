/*
 * Renders a vocabulary game's welcome panel from a BaseVocabGameStatus and forwards start-button
 * taps to the interactor. onUpdateView caches each status it draws. A one-second Timer redraws
 * that cached status on the UI thread, so the "come back later" countdown keeps moving without new
 * input. onDestroyView stops both the timer and the click subscription.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.databinding.WelcomeVocabStoreGameViewBinding
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.WelcomeVocabStoreGameType
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.WelcomeVocabStoreGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.WelcomeVocabStoreGamePresenter
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import org.apache.commons.lang3.time.DurationFormatUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class WelcomeVocabStoreGamePresenterImpl(
    val context: Context,
    val view: WelcomeVocabStoreGameViewBinding,
    val interactor: WelcomeVocabStoreGameInteractor
) : WelcomeVocabStoreGamePresenter {

    /**
     * This holds the last status passed to onUpdateView, even when it is not Welcome. It stays
     * null until the first update, so timer ticks do nothing before then.
     */
    private var status: BaseVocabGameStatus? = null

    private var timer = Timer()
    private val compositeDisposable = CompositeDisposable()

    init {
        // Refresh the view every second so the countdown on the button stays current
        timer.schedule(object : TimerTask() {
            override fun run() {
                status?.let {
                    // run executes on the Timer's background thread, so the redraw is posted to
                    // the view's UI thread. Status is read again inside the post because a newer
                    // one may arrive in between.
                    view.root.post {
                        status?.let { latest -> onUpdateView(latest) }
                    }
                }
            }
        }, 1000, 1000)

        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // starts the game only once.
        compositeDisposable.add(view.startButton.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { interactor.onTappedStartGameButton() })
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        // A cancelled Timer accepts no new tasks, so ticking cannot resume for this presenter.
        timer.cancel()
    }

    override fun onUpdateView(status: BaseVocabGameStatus) {
        this.status = status
        // Any status that is not Welcome hides the panel. It is still cached above, so later ticks
        // keep it hidden.
        if (status !is BaseVocabGameStatus.Welcome) {
            view.root.visibility = View.GONE
            return
        }
        // A Welcome status with no type returns here and leaves visibility unchanged.
        val gameType = status.type ?: return
        // A WaitToLearn whose nextRound has already passed is drawn as Learnable. The tick that
        // crosses nextRound therefore turns the grey button green without a new status.
        val type = when {
            gameType is WelcomeVocabStoreGameType.WaitToLearn && gameType.nextRound < Date() -> WelcomeVocabStoreGameType.Learnable
            else -> gameType
        }
        when (type) {
            is WelcomeVocabStoreGameType.Learnable -> {
                view.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.grinning_face))
                view.message.text = "Chào mừng bạn trở lại! Cùng bắt đầu học nào."
                view.startButton.text = "Tiếp tục"
                view.startButton.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
                view.startButton.isClickable = true
            }
            is WelcomeVocabStoreGameType.WaitToLearn -> {
                view.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.smiling_face_with_heart_shaped_eyes))
                view.message.text = "Chúc mừng bạn đã hoàn thành tất cả các bài học."
                view.startButton.text = "Quay lại sau: ${nextRoundToString(type.nextRound)}"
                view.startButton.setBackgroundColor(ContextCompat.getColor(context, R.color.greyE))
                view.startButton.isClickable = false
            }
            is WelcomeVocabStoreGameType.CompletedAll -> {
                view.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.smiling_face_with_heart_shaped_eyes))
                view.message.text = "Chúc mừng bạn đã hoàn thành tất cả các bài học."
                view.startButton.text = "Đã hoàn thành"
                view.startButton.setBackgroundColor(ContextCompat.getColor(context, R.color.greyE))
                view.startButton.isClickable = false
            }
            is WelcomeVocabStoreGameType.NotFound -> {
                view.image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.hushed_face))
                view.message.text = "Bộ lọc không tìm thấy từ vựng nào!"
                view.startButton.text = "Không tìm thấy"
                view.startButton.setBackgroundColor(ContextCompat.getColor(context, R.color.greyE))
                view.startButton.isClickable = false
            }
        }
        view.root.visibility = View.VISIBLE
    }

    /**
     * Formats the time left until nextRound as unpadded hours with zero-padded minutes and
     * seconds. For example, 1 h 5 min 3 s ahead gives "1:05:03", and 26 h gives "26:00:00" because
     * the pattern has no day field.
     */
    private fun nextRoundToString(nextRound: Date): String {
        return DurationFormatUtils.formatDuration(nextRound.time - Date().time, "H:mm:ss", true)
    }
}
