/*
 * Runs the vocabulary speaking game as a dialog fragment. Taps and callbacks from the
 * sub-presenters become VocabSpeakingGameUiEvent values sent through onNext, and view models come
 * back through accept. A ModelWatcher splits each model and forwards only the changed slices to
 * the nav bar, game, loading, welcome and statistic presenters. The presenters are built lazily
 * from the view binding, so they may only be touched while a view exists. The feature lives in a
 * Koin scope created with the fragment and released in onDestroy.
 */
package com.example.daoan.clickandsee.ui.vocabulary.speaking_game

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.badoo.mvicore.ModelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.FragmentVocabSpeakingGameBinding
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.speaking_game.game.VocabSpeakingGameViewModel
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStatisticGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStoreGameNavBarInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.WelcomeVocabStoreGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStatisticGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameLoadingPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameNavBarPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.WelcomeVocabStoreGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.interactor.VocabSpeakingGame01Interactor
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.presenter.VocabSpeakingGame01Presenter
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.example.daoan.clickandsee.utils.helpers.SelectionData
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * RuntimePermissions makes PermissionsDispatcher generate startRecordWithPermissionCheck and the
 * two-argument onRequestPermissionsResult used below.
 */
@RuntimePermissions
class VocabSpeakingGameFragment: ObservableSourceFragmentDialog<VocabSpeakingGameUiEvent>(), Consumer<VocabSpeakingGameViewModel>,
  VocabStoreGameNavBarInteractor, WelcomeVocabStoreGameInteractor, SelectionTextViewInterface, VocabStatisticGameInteractor,
  VocabSpeakingGame01Interactor {
  
  companion object {
    val TAG: String = VocabSpeakingGameFragment::class.java.simpleName
    @JvmStatic
    fun newInstance() = VocabSpeakingGameFragment()
  }
  
  /**
   * Non-null only from onCreateView until onDestroyView; reading binding outside that window
   * throws.
   */
  private var _binding: FragmentVocabSpeakingGameBinding? = null
  private val binding get() = _binding!!
  
  override fun setAnimation(): Int? = null
  
  // Scope owning the feature; closed in onDestroy
  private val scope = getKoin().createScope(TAG, named(TAG))
  /**
   * Fetched eagerly when the fragment is constructed, so the store receives this same instance and
   * onDestroy disposes it.
   */
  private val feature = scope.get<VocabSpeakingGameFeature>()
  private val store: VocabSpeakingGameBindings by inject { parametersOf(this, feature) }
  private val linguisticService: LinguisticService by inject()
  /**
   * Injection is lazy, so the parameter lambda reads binding on first access; that first access
   * must come after onCreateView, which the guard in accept ensures.
   */
  private val navBarPresenter: VocabStoreGameNavBarPresenter by inject { parametersOf(binding.navBar, this) }
  private val welcomePresenter: WelcomeVocabStoreGamePresenter by inject { parametersOf(binding.welcomeView, this) }
  private val loadingPresenter: VocabStoreGameLoadingPresenter by inject { parametersOf(binding.loadingView) }
  private val game01Presenter: VocabSpeakingGame01Presenter by inject { parametersOf(binding.game01, this, this) }
  private val statisticPresenter: VocabStatisticGamePresenter by inject { parametersOf(binding.statisticView, this, this, VocabStoreGameType.speaking) }
  private val compositeDisposable = CompositeDisposable()
  
  /**
   * A diff returns true when any listed field differs, and only then does the watcher run its
   * block; a model that changes only isRecording triggers gameDiff but not navBarDiff.
   */
  private val navBarDiff: (VocabSpeakingGameViewModel, VocabSpeakingGameViewModel) -> Boolean = { p1, p2 ->
    p1.status != p2.status
        || p1.showedIndex != p2.showedIndex
  }
  
  private val gameDiff: (VocabSpeakingGameViewModel, VocabSpeakingGameViewModel) -> Boolean = { p1, p2 ->
    p1.status != p2.status
        || p1.showedIndex != p2.showedIndex
        || p1.inGameStatus != p2.inGameStatus
        || p1.isRecording != p2.isRecording
        || p1.isPlaying != p2.isPlaying
        || p1.recognizedState != p2.recognizedState
  }
  
  private val statisticDiff: (VocabSpeakingGameViewModel, VocabSpeakingGameViewModel) -> Boolean = { p1, p2 ->
    p1.status != p2.status
        || p1.vocabularies != p2.vocabularies
  }
  
  private val backgroundDiff: (VocabSpeakingGameViewModel, VocabSpeakingGameViewModel) -> Boolean = { p1, p2 ->
    p1.status != p2.status
        || p1.backgroundSound != p2.backgroundSound
  }
  
  /**
   * Each watch uses the whole model as its selector with a custom diff, so one block can read
   * several fields while still skipping unrelated changes.
   */
  private val watcher = ModelWatcher.Builder<VocabSpeakingGameViewModel>().apply {
    watch({ it }, diff = navBarDiff) { navBarPresenter.onUpdateView(it.status, it.showedIndex, it.vocabularies.size) }
    watch({ it }, diff = gameDiff) { game01Presenter.onUpdateView(it) }
    // This watch selects status alone and compares it by equality, so both presenters update only
    // on status changes.
    watch(VocabSpeakingGameViewModel::status) {
      loadingPresenter.onUpdateView(it)
      welcomePresenter.onUpdateView(it)
    }
    watch({ it }, diff = statisticDiff) { statisticPresenter.onUpdateView(it.status, it.vocabularies) }
    // Background sound reacts to status as well, so a status change can restart or stop it even
    // when backgroundSound is unchanged.
    watch({ it }, diff = backgroundDiff) { statisticPresenter.playBackgroundSound(it.status, it.backgroundSound) }
  }.build()
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The store is set up before any view exists, so models can arrive early; accept drops them
    // until the binding is set.
    store.setup(this)
  }
  
  override fun accept(model: VocabSpeakingGameViewModel) {
    // Without this check a model arriving with no view would make the lazy presenters read a null
    // binding and crash.
    if (_binding == null) return
    watcher(model)
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Sent after every view creation, so a recreated view asks the feature to initialize again.
    onNext(VocabSpeakingGameUiEvent.Initialize)
  }
  
  override fun onTappedClose() = dismiss()
  
  override fun onTappedSettingBtn() = VocabSpeakingGameSettingsFragment.newInstance().show(childFragmentManager, TAG)
  
  override fun onTappedStartGameButton() = onNext(VocabSpeakingGameUiEvent.StartGame)
  
  override fun onSelectText(data: SelectionData) {
    // Clearing first cancels a lookup still in progress, so only the latest selection can open a
    // result dialog.
    compositeDisposable.clear()
    compositeDisposable.add(Observable.just(Unit)
        .observeOn(Schedulers.computation())
        .map { linguisticService.getDictResultInput(data) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ input ->
          DictResultFragment.newInstance(input).show(childFragmentManager, DictResultFragment.TAG)
        }, {
          // A failed lookup opens no dialog.
        }))
  }
  
  /**
   * The generated function calls startRecord straight away if RECORD_AUDIO is granted; otherwise
   * it requests the permission first.
   */
  override fun onStartRecord() = startRecordWithPermissionCheck()
  
  @NeedsPermission(Manifest.permission.RECORD_AUDIO)
  fun startRecord() = onNext(VocabSpeakingGameUiEvent.StartRecord)
  
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Passes the result to the generated handler, which runs startRecord once the permission is
    // granted.
    onRequestPermissionsResult(requestCode, grantResults)
  }
  
  override fun onStopRecord() = onNext(VocabSpeakingGameUiEvent.StopRecord)
  
  override fun onPlayAudio() = onNext(VocabSpeakingGameUiEvent.PlayAudio)
  
  override fun onStopAudio() = onNext(VocabSpeakingGameUiEvent.StopPlay)
  
  override fun onTappedIgnore() = onNext(VocabSpeakingGameUiEvent.Ignore)
  
  override fun onTappedContinue() = onNext(VocabSpeakingGameUiEvent.Continue)
  
  override fun onDestroyView() {
    super.onDestroyView()
    // Cancels any pending dictionary lookup, so it cannot show a dialog after the view is gone.
    compositeDisposable.clear()
    navBarPresenter.onDestroyView()
    welcomePresenter.onDestroyView()
    statisticPresenter.onDestroyView()
    game01Presenter.onDestroyView()
    // Cleared last, after the presenters have released their views, so any later accept calls are
    // ignored.
    _binding = null
  }
  
  override fun onDestroy() {
    super.onDestroy()
    // The feature is disposed before its scope is closed, while the scope that created it is still
    // open.
    feature.dispose()
    scope.close()
  }
  
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // The root is not attached here because the dialog fragment adds the returned view itself.
    _binding = FragmentVocabSpeakingGameBinding.inflate(inflater, container, false)
    return binding.root
  }
}
