/*
 * Binds the game's nav bar by passing close and settings taps to the interactor. onUpdateView sets
 * the progress bar and the settings button from the status and the current position. onDestroyView
 * releases the settings-button subscription.
 */
package com.example.daoan.clickandsee.ui.vocabulary.common.presenter.impl

import android.view.View
import com.example.daoan.clickandsee.databinding.VocabStoreGameNavbarViewBinding
import com.example.daoan.clickandsee.stores.vocabulary.common.BaseVocabGameStatus
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStoreGameNavBarInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameNavBarPresenter
import com.example.daoan.clickandsee.utils.updateState
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.math.min

class VocabStoreGameNavBarPresenterImpl(
  val view: VocabStoreGameNavbarViewBinding,
  private val interactor: VocabStoreGameNavBarInteractor
) : VocabStoreGameNavBarPresenter {
  private val compositeDisposable = CompositeDisposable()

  init {
    // Close taps are not throttled; every tap is passed on.
    view.closeBtn.setOnClickListener {
      interactor.onTappedClose()
    }

    compositeDisposable.add(
      view.settingsBtn
        .clicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe({
          interactor.onTappedSettingBtn()
        })
    )
  }

  override fun onDestroyView() {
    compositeDisposable.clear()
  }

  override fun onUpdateView(
    status: BaseVocabGameStatus,
    showedIndex: Int,
    vocabulariesSize: Int
  ) {
    // showedIndex is zero-based, so one is added. Index 2 of 8 gives 300 / 8 = 37 with integer
    // division. min caps the value at 100 if the index passes the end, and a size of 0 gives 0
    // without dividing.
    val progressPercent = if (vocabulariesSize != 0) {
      min(
        ((showedIndex + 1) * 100) / vocabulariesSize,
        100
      )
    } else {
      0
    }
    // A negative index hides the bar even while loading or in game.
    if (showedIndex >= 0 &&
      (status is BaseVocabGameStatus.Loading || status is BaseVocabGameStatus.InGame)
    ) {
      // start
      view.progressBar.visibility = View.VISIBLE
    } else {
      // end
      view.progressBar.visibility = View.GONE
    }

    view.progressBar.progress = progressPercent
    // Settings can be used only on the welcome and statistic screens, and the icon is updated with
    // the same flag.
    val isClickable = status is BaseVocabGameStatus.Welcome || status is BaseVocabGameStatus.ShowStatistic

    view.settingsBtn.isClickable = isClickable
    view.settingsIcon.updateState(isClickable)
  }
}
