/*
 * Turns text changes, keyboard submit actions and action-button clicks on the answer input into
 * interactor calls, and redraws the input from the statuses passed to onUpdateView. The
 * subscriptions are made once at construction and held in one CompositeDisposable until
 * onDestroyView clears it. The last in-game status is stored so that a button click can pick the
 * interactor call that matches the label onUpdateView drew.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.model.Vocabulary
import com.example.daoan.clickandsee.databinding.VocabGameAnswerInputViewBinding
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabInGameStatus
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabGameAnswerInputInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabGameAnswerInputPresenter
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.example.daoan.clickandsee.utils.helpers.ResizeImageSpan
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.example.daoan.clickandsee.utils.showKeyboard
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

class VocabGameAnswerInputPresenterImpl(private val view: VocabGameAnswerInputViewBinding,
                                        private val context: Context,
                                        private val vocabStoreGameType: VocabStoreGameType,
                                        private val interactor: VocabGameAnswerInputInteractor) : VocabGameAnswerInputPresenter {
    /**
     * Stays null until the first update that has a vocabulary; a click while it is null falls
     * through to the ignore call.
     */
    private var inGameStatus: BaseVocabInGameStatus? = null

    private val compositeDisposable = CompositeDisposable()

    init {
        // skipInitialValue drops the text present at subscription, and the blank filter keeps the
        // setText("") resets from reaching onChangeText. Submit reads the field's current text.
        compositeDisposable.addAll(
            view.editText.textChanges()
                .skipInitialValue()
                .filter { it.isNotBlank() }
                .subscribe { interactor.onChangeText(it.toString()) },
            view.editText.editorActions()
                .subscribe { interactor.onSubmitText(view.editText.text.toString()) },
            view.actionButton.clicks().subscribe {
                // With no answer yet, listening games give up and other game types ask for a hint.
                // After a hint the button gives up, and any other status, null included, skips the
                // word.
                if (inGameStatus == BaseVocabInGameStatus.None) {
                    if (vocabStoreGameType == VocabStoreGameType.listening) {
                        interactor.onTappedDoNotKnowButton()
                    } else {
                        interactor.onTappedHintButton()
                    }
                } else if (inGameStatus is BaseVocabInGameStatus.Hint) {
                    interactor.onTappedDoNotKnowButton()
                } else {
                    interactor.onTappedIgnoreButton()
                }
            }
        )
    }

    override fun onDestroyView() {
        // Disposes all three subscriptions; nothing subscribes again, so the input stops reporting
        // events.
        compositeDisposable.clear()
    }

    override fun onPause() {
        // Posting runs the focus clear and the keyboard hide after work already queued on the
        // input's message queue.
        view.editText.post {
            view.editText.clearFocus()
            view.editText.hideKeyboard()
        }
    }

    override fun onUpdateView(
            status: BaseVocabGameStatus,
            inGameStatus: BaseVocabInGameStatus,
            vocab: Vocabulary?
    ) {
        // Without a vocabulary the input is hidden and the stored status is left unchanged.
        vocab ?: run {
            view.root.visibility = View.GONE
            view.editText.clearFocus()
            view.editText.hideKeyboard()
            return
        }
        this.inGameStatus = inGameStatus
        // None and Hint reset to the yellow prompt style, and IncorrectAnswer and DoNotKnow clear
        // the field into the red style. CorrectAnswer keeps the typed text and hides the button.
        when (val currentStatus = inGameStatus) {
            is BaseVocabInGameStatus.Hint, BaseVocabInGameStatus.None -> {

                view.editText.setText("")
                view.line.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
                view.message.text = "Nhập đáp án đúng".toUpperCase(Locale.ROOT)
                view.message.setTextColor(ContextCompat.getColor(context, R.color.greyJ))

                view.actionButton.setTextColor(ContextCompat.getColor(context, R.color.blue))
                view.actionButton.text = "Không biết"

                // Only writing games with no hint used show the hint label with a blue-tinted
                // lightbulb drawable, carried by a ResizeImageSpan on the two-character
                // placeholder.
                if (vocabStoreGameType == VocabStoreGameType.writing && currentStatus == BaseVocabInGameStatus.None) {
                    view.actionButton.text = SpannableStringBuilder()
                        .append("Gợi ý ")
                        .append("@#", ResizeImageSpan(ContextCompat.getDrawable(context, R.drawable.ic_lightbulb)?.apply {
                            setTint(ContextCompat.getColor(context, R.color.blue))
                        }, "", 32), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }

                view.actionButton.visibility = View.VISIBLE
            }
            is BaseVocabInGameStatus.IncorrectAnswer, BaseVocabInGameStatus.DoNotKnow -> {
                view.editText.setText("")
                val color: Int = ContextCompat.getColor(context, R.color.red)
                view.line.setBackgroundColor(color)
                view.message.text = "Chép lại đáp án đúng".toUpperCase(Locale.ROOT)
                view.message.setTextColor(color)

                view.actionButton.text = "Bỏ qua"
                view.actionButton.setTextColor(color)

                view.actionButton.visibility = View.VISIBLE
            }
            BaseVocabInGameStatus.CorrectAnswer -> {
                val color: Int = ContextCompat.getColor(context, R.color.green)
                view.line.setBackgroundColor(color)
                view.message.text = "Đáp án chính xác".toUpperCase(Locale.ROOT)
                view.message.setTextColor(color)

                view.actionButton.visibility = View.GONE
            }
        }
        // All three branches reach this point, so the keyboard comes up even after a correct
        // answer.
        view.root.visibility = View.VISIBLE
        view.editText.requestFocus()
        view.editText.showKeyboard()
    }
}
