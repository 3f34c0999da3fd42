/*
 * Runs a vocabulary listening game inside a dialog fragment as a one-way loop. Taps and text
 * changes reach the fragment through the interactor callbacks and are sent on as
 * VocabListeningGameUiEvent values with onNext. View models come back through accept, and a
 * ModelWatcher hands each one to the presenters, each of which is updated only when its diff
 * lambda reports a relevant change. A Koin scope created with the fragment supplies the feature,
 * and onDestroy disposes the feature and closes that scope. The view binding lives only between
 * onCreateView and onDestroyView, and accept ignores models that arrive outside that window.
 */
package com.example.daoan.clickandsee.ui.vocabulary.listening_game

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.badoo.mvicore.ModelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.FragmentVocabListeningGameBinding
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.listening_game.game.VocabListeningGameViewModel
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabGameAnswerInputInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStatisticGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStoreGameNavBarInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.WelcomeVocabStoreGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabGameAnswerInputPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStatisticGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameLoadingPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameNavBarPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.WelcomeVocabStoreGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.presenter.VocabListeningGameOfflinePresenter
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.example.daoan.clickandsee.utils.helpers.SelectionData
import com.example.daoan.clickandsee.utils.helpers.SelectionTextViewInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class VocabListeningGameFragment : ObservableSourceFragmentDialog<VocabListeningGameUiEvent>(),
    Consumer<VocabListeningGameViewModel>, VocabStoreGameNavBarInteractor,
    WelcomeVocabStoreGameInteractor, SelectionTextViewInterface, VocabGameAnswerInputInteractor,
    VocabStatisticGameInteractor{
    //region View binding
    private var _binding: FragmentVocabListeningGameBinding? = null
    /**
     * checkNotNull throws IllegalStateException when the view does not exist, so any lazy
     * presenter below must first be read after onCreateView.
     */
    private val binding: FragmentVocabListeningGameBinding
        get() = checkNotNull(_binding)
    //endregion View binding

    //region Scope and dependencies
    private val scope: Scope = getKoin().createScope(TAG, named(TAG))
    /**
     * Unlike the injected fields, the feature is resolved eagerly from the scope, so the same
     * instance is passed to the store and disposed in onDestroy.
     */
    private val feature: VocabListeningGameFeature = scope.get()
    /**
     * The store is built lazily from this fragment and the feature, and it is first read in
     * onCreate.
     */
    private val store: VocabListeningGameBindings by inject { parametersOf(this, feature) }
    private val linguisticService: LinguisticService by inject()
    //endregion Scope and dependencies

    //region Presenters and its providers

    private val navBarPresenter: VocabStoreGameNavBarPresenter by inject { parametersOf(binding.navBar, this)}
    private val welcomePresenter: WelcomeVocabStoreGamePresenter by inject { parametersOf(binding.welcomeView, this)}
    private val loadingPresenter: VocabStoreGameLoadingPresenter by inject { parametersOf(binding.loadingView)}
    private val gameOfflinePresenter: VocabListeningGameOfflinePresenter by inject { parametersOf(binding.gameOffline, this)}
    private val answerInputPresenter: VocabGameAnswerInputPresenter by inject { parametersOf(binding.answerInput, this, VocabStoreGameType.listening) }
    private val statisticPresenter: VocabStatisticGamePresenter by inject { parametersOf(binding.statisticView, this, this, VocabStoreGameType.listening) }
    //endregion Presenters and its providers

    //region Selection
    private val compositeDisposable = CompositeDisposable()
    //endregion Selection

    //region Diff functions
    private val navBarDiff = { a: VocabListeningGameViewModel, b: VocabListeningGameViewModel -> a.status != b.status || a.showedIndex != b.showedIndex }
    private val gameDiff = { a: VocabListeningGameViewModel, b: VocabListeningGameViewModel -> a.status != b.status || a.showedIndex != b.showedIndex || a.inGameStatus != b.inGameStatus }
    private val answerInputDiff = { a: VocabListeningGameViewModel, b: VocabListeningGameViewModel -> a.status != b.status || a.inGameStatus != b.inGameStatus || a.vocabulary != b.vocabulary }
    private val statisticDiff = { a: VocabListeningGameViewModel, b: VocabListeningGameViewModel -> a.status != b.status || a.vocabularies != b.vocabularies }
    private val backgroundSoundDiff = { a: VocabListeningGameViewModel, b: VocabListeningGameViewModel -> a.status != b.status || a.backgroundSound != b.backgroundSound}
    //endregion Diff functions

    //region Update Views
    private val watcher = ModelWatcher.Builder<VocabListeningGameViewModel>().run {
        // Watching the whole model ({ it }) with a custom diff lets one callback depend on several
        // fields; the nav bar receives vocabularies.size as its count.
        watch({ it }, navBarDiff) { navBarPresenter.onUpdateView(it.status, it.showedIndex, it.vocabularies.size) }
        // This watch has no custom diff, so it fires whenever status changes, and it updates both
        // the loading and welcome views.
        watch(VocabListeningGameViewModel::status) {
            loadingPresenter.onUpdateView(it)
            welcomePresenter.onUpdateView(it)
        }
        watch({ it } ,gameDiff) { gameOfflinePresenter.onUpdateView(it) }
        watch({ it } ,answerInputDiff) { answerInputPresenter.onUpdateView(it.status, it.inGameStatus, it.vocabulary) }
        // Background sound has its own diff, so changing backgroundSound replays sound without
        // re-rendering the statistic view.
        watch({ it }, backgroundSoundDiff) { statisticPresenter.playBackgroundSound(it.status, it.backgroundSound) }
        watch({ it } ,statisticDiff) { statisticPresenter.onUpdateView(it.status, it.vocabularies) }


        build()
    }

    /**
     * This calls the body inherited from VocabGameAnswerInputInteractor and sends no UI event of
     * its own.
     */
    override fun onTappedHintButton() {
        super<VocabGameAnswerInputInteractor>.onTappedHintButton()
    }

    override fun accept(t: VocabListeningGameViewModel) {
        // The feature is bound in onCreate, before the view exists, so models can arrive while
        // presenters would read a null binding; these are dropped.
        if (_binding == null) return
        watcher.invoke(t)
    }


    override fun setAnimation(): Int? {
        return null
    }
    //endregion Update Views

    //region Listeners
    override fun onSubmitText(text: String) {
        onNext(VocabListeningGameUiEvent.SubmitAnswer(text))
    }

    override fun onTappedDoNotKnowButton() {
        onNext(VocabListeningGameUiEvent.DoNotKnow)
    }

    override fun onTappedIgnoreButton() {
        onNext(VocabListeningGameUiEvent.Ignore)
    }

    override fun onChangeText(text: String) {
        onNext(VocabListeningGameUiEvent.TextChange(text))
    }

    /**
     * Clearing first disposes any lookup still running, so only the latest selection can open a
     * result dialog.
     */
    override fun onSelectText(data: SelectionData) {
        compositeDisposable.clear()
        compositeDisposable.add(
            Observable.just(Unit)
                .observeOn(Schedulers.computation())
                .map {
                    // The dictionary lookup runs on the computation scheduler, and the result
                    // returns to the main thread before it is used with childFragmentManager.
                    linguisticService.getDictResultInput(data)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DictResultFragment.newInstance(it).show(childFragmentManager, DictResultFragment.TAG) }, {
                    // A failed lookup opens no dialog.
                })
        )
    }

    override fun onTappedStartGameButton() {
        onNext(VocabListeningGameUiEvent.StartGame)
    }

    override fun onTappedSettingBtn() {
        // The settings dialog is shown with the child fragment manager, so it belongs to this
        // dialog.
        VocabListeningGameSettingsFragment.newInstance().show(childFragmentManager, VocabListeningGameSettingsFragment.TAG)
    }

    override fun onTappedClose() {
        dismiss()
    }
    //endregion Listeners

    //region Fragment life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding happens once per fragment instance, not per view, which is why accept has to
        // check for a missing view.
        store.setup(this);
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVocabListeningGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Only the answer-input presenter is notified of pause.
        answerInputPresenter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        answerInputPresenter.onDestroyView()
        // clear rather than dispose keeps the container usable if the view is created again, while
        // it drops any lookup still pending.
        compositeDisposable.clear()
        statisticPresenter.onDestroyView()
        gameOfflinePresenter.onDestroyView()
        welcomePresenter.onDestroyView()
        navBarPresenter.onDestroyView()
        // The binding is cleared last, after every presenter built on its views has been torn
        // down.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The feature is disposed before its owning scope is closed.
        feature.dispose()
        scope.close()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Initialize is sent here because onActivityCreated runs after onCreateView, so the first
        // models can reach the presenters.
        onNext(VocabListeningGameUiEvent.Initialize)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, which keeps the answer
        // input in view; window can be null, hence the safe call.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog
    }
    //endregion Fragment life cycle

    companion object{
        /**
         * TAG serves as both the Koin scope id and the fragment manager tag.
         */
        val TAG: String = VocabListeningGameFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(): VocabListeningGameFragment {
            return VocabListeningGameFragment()
        }
    }
}
