/*
 * Shows the loading overlay while the status is Loading or Uninitialized and hides it for every
 * other status. It keeps no state, so each call decides visibility from the status it is given.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl

import android.view.View
import com.example.daoan.clickandsee.databinding.VocabStoreGameLoadingViewBinding
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameLoadingPresenter

class VocabStoreGameLoadingPresenterImpl(val view: VocabStoreGameLoadingViewBinding) :
  VocabStoreGameLoadingPresenter {

  override fun onUpdateView(status: BaseVocabGameStatus) {

    if (status is BaseVocabGameStatus.Loading || status is BaseVocabGameStatus.Uninitialized) {
      view.loadingView.visibility = View.VISIBLE
    } else {
      view.loadingView.visibility = View.GONE
    }
  }
}
