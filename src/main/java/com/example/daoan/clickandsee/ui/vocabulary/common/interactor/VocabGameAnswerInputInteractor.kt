/*
 * Receives typing, submit and action-button events from the answer input. Hint handling defaults
 * to a no-op.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.interactor

interface VocabGameAnswerInputInteractor {
    fun onChangeText(text: String)
    fun onSubmitText(text: String)
    fun onTappedDoNotKnowButton()
    fun onTappedIgnoreButton()
    fun onTappedHintButton() {}
}
