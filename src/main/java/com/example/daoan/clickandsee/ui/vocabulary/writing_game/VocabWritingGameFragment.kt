/*
 * Dialog for the writing game, built with MVICore. The bindings set up in onCreate link the scoped
 * VocabWritingGameFeature to this fragment, which takes view models in accept and sends
 * VocabWritingGameUiEvent values through onNext. Each model goes through a ModelWatcher that calls
 * only the presenters whose diff reports a change. Each presenter is injected lazily with its part
 * of the binding and reports back through the interactor interfaces this fragment implements. A
 * Koin scope owns the feature; onDestroy disposes the feature and closes the scope.
 */
package com.example.daoan.clickandsee.ui.vocabulary.writing_game

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.badoo.mvicore.ModelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.FragmentVocabWritingGameBinding
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.writing_game.game.VocabWritingGameViewModel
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
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.presenter.VocabWritingGame01Presenter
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
import org.koin.core.scope.Scope

/**
 * Writing game: shows a meaning (or a fill-in-the-blank question) and checks the typed phrase,
 * with hints, statistics and settings like the other vocabulary games.
 */
class VocabWritingGameFragment : ObservableSourceFragmentDialog<VocabWritingGameUiEvent>(),
    Consumer<VocabWritingGameViewModel>, VocabStoreGameNavBarInteractor,
    WelcomeVocabStoreGameInteractor, SelectionTextViewInterface, VocabGameAnswerInputInteractor,
    VocabStatisticGameInteractor {
    //region View binding
    private var _binding: FragmentVocabWritingGameBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read before onCreateView or
     * after onDestroyView.
     */
    private val binding: FragmentVocabWritingGameBinding
        get() = checkNotNull(_binding)
    //endregion View binding

    //region Scope and dependencies
    private val scope: Scope = getKoin().createScope(TAG, named(TAG))
    /**
     * Resolved from the scope when the fragment is constructed, so one feature instance lasts
     * until onDestroy disposes it.
     */
    private val feature: VocabWritingGameFeature = scope.get()
    /**
     * Lazy; first resolved in onCreate and given this fragment and the feature.
     */
    private val store: VocabWritingGameBindings by inject { parametersOf(this, feature) }
    private val linguisticService: LinguisticService by inject()
    //endregion Scope and dependencies

    //region Presenters
    private val navBarPresenter: VocabStoreGameNavBarPresenter by inject { parametersOf(binding.navBar, this) }
    /**
     * Like every presenter here, it is built on first use from its part of the binding, so first
     * access must happen while the view exists; accept enforces this by dropping models that
     * arrive without a view.
     */
    private val welcomePresenter: WelcomeVocabStoreGamePresenter by inject { parametersOf(binding.welcomeView, this) }
    private val loadingPresenter: VocabStoreGameLoadingPresenter by inject { parametersOf(binding.loadingView) }
    private val game01Presenter: VocabWritingGame01Presenter by inject { parametersOf(binding.game01, this) }
    private val answerInputPresenter: VocabGameAnswerInputPresenter by inject { parametersOf(binding.answerInput, this, VocabStoreGameType.writing) }
    /**
     * The fragment is passed twice and fills two parameters of the statistic presenter.
     */
    private val statisticPresenter: VocabStatisticGamePresenter by inject { parametersOf(binding.statisticView, this, this, VocabStoreGameType.writing) }
    //endregion Presenters

    private val compositeDisposable = CompositeDisposable()

    //region Diff functions
    private val navBarDiff = { a: VocabWritingGameViewModel, b: VocabWritingGameViewModel -> a.status != b.status || a.showedIndex != b.showedIndex }
    /**
     * A change in any of these four fields redraws the game panel, for example showedIndex moving
     * from 2 to 3 or a new inGameStatus.
     */
    private val gameDiff = { a: VocabWritingGameViewModel, b: VocabWritingGameViewModel -> a.status != b.status || a.showedIndex != b.showedIndex || a.inGameStatus != b.inGameStatus || a.gameType != b.gameType }
    private val answerInputDiff = { a: VocabWritingGameViewModel, b: VocabWritingGameViewModel -> a.status != b.status || a.inGameStatus != b.inGameStatus || a.vocabulary != b.vocabulary }
    private val statisticDiff = { a: VocabWritingGameViewModel, b: VocabWritingGameViewModel -> a.status != b.status || a.vocabularies != b.vocabularies }
    /**
     * Kept apart from statisticDiff, so a new backgroundSound only replays sound and a new
     * vocabulary list only redraws statistics.
     */
    private val backgroundSoundDiff = { a: VocabWritingGameViewModel, b: VocabWritingGameViewModel -> a.status != b.status || a.backgroundSound != b.backgroundSound }
    //endregion Diff functions

    //region Update Views
    private val watcher = ModelWatcher.Builder<VocabWritingGameViewModel>().run {
        // Passes the list size along with the index, so the nav bar gets both from one model.
        watch({ it }, navBarDiff) { navBarPresenter.onUpdateView(it.status, it.showedIndex, it.vocabularies.size) }
        // Watches status alone, so the loading and welcome views update only when the status
        // changes.
        watch(VocabWritingGameViewModel::status) {
            loadingPresenter.onUpdateView(it)
            welcomePresenter.onUpdateView(it)
        }
        watch({ it }, gameDiff) { game01Presenter.updateView(it) }
        watch({ it }, answerInputDiff) { answerInputPresenter.onUpdateView(it.status, it.inGameStatus, it.vocabulary) }
        watch({ it }, backgroundSoundDiff) { statisticPresenter.playBackgroundSound(it.status, it.backgroundSound) }
        watch({ it }, statisticDiff) { statisticPresenter.onUpdateView(it.status, it.vocabularies) }
        build()
    }

    override fun accept(t: VocabWritingGameViewModel) {
        // Models that arrive while there is no view are dropped; the presenters read the binding.
        if (_binding == null) return
        // The watcher compares t with the last model it saw and calls only the blocks whose diff
        // reports a change.
        watcher.invoke(t)
    }

    override fun setAnimation(): Int? = null
    //endregion Update Views

    //region Listeners
    override fun onSubmitText(text: String) {
        onNext(VocabWritingGameUiEvent.SubmitAnswer(text))
    }

    override fun onTappedDoNotKnowButton() {
        onNext(VocabWritingGameUiEvent.DoNotKnow)
    }

    override fun onTappedIgnoreButton() {
        onNext(VocabWritingGameUiEvent.Ignore)
    }

    override fun onTappedHintButton() {
        onNext(VocabWritingGameUiEvent.Hint)
    }

    /**
     * Every text change is forwarded, so the feature always has the current input.
     */
    override fun onChangeText(text: String) {
        onNext(VocabWritingGameUiEvent.TextChange(text))
    }

    override fun onSelectText(data: SelectionData) {
        // Clearing first disposes any lookup still running, so only the latest selection can open
        // a dialog.
        compositeDisposable.clear()
        // The dictionary lookup runs on the computation scheduler, and the result dialog opens on
        // the main thread.
        compositeDisposable.add(
            Observable.just(Unit)
                .observeOn(Schedulers.computation())
                .map { linguisticService.getDictResultInput(data) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Shown through childFragmentManager, so the result dialog belongs to this
                    // dialog.
                    DictResultFragment.newInstance(it).show(childFragmentManager, DictResultFragment.TAG)
                }, {
                    // A failed lookup opens no dialog.
                })
        )
    }

    override fun onTappedStartGameButton() {
        onNext(VocabWritingGameUiEvent.StartGame)
    }

    override fun onTappedSettingBtn() {
        // Settings open as a child dialog on top of the game.
        VocabWritingGameSettingsFragment.newInstance().show(childFragmentManager, VocabWritingGameSettingsFragment.TAG)
    }

    override fun onTappedClose() {
        dismiss()
    }
    //endregion Listeners

    //region Fragment life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done once per fragment instance, tying the feature-to-view links to this fragment's
        // lifecycle.
        store.setup(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVocabWritingGameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sent once the view exists, so the state it produces has views to draw on.
        onNext(VocabWritingGameUiEvent.Initialize)
    }

    override fun onPause() {
        super.onPause()
        answerInputPresenter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Presenters are released and the pending lookup cleared before _binding is nulled, while
        // the views they hold still exist.
        answerInputPresenter.onDestroyView()
        compositeDisposable.clear()
        statisticPresenter.onDestroyView()
        game01Presenter.onDestroyView()
        welcomePresenter.onDestroyView()
        navBarPresenter.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed here rather than in onDestroyView, so game state outlives a recreated view; the
        // scope is closed after it.
        feature.dispose()
        scope.close()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the answer input above the soft keyboard.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }
    //endregion Fragment life cycle

    companion object {
        /**
         * Serves as the Koin scope id, the scope qualifier and the dialog tag.
         */
        val TAG: String = VocabWritingGameFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() = VocabWritingGameFragment()
    }
}
