/*
 * Runs a flash-card vocabulary game inside a dialog fragment. User taps become
 * FlashCardsGameUiEvent values sent through onNext, and each FlashCardsGameViewModel it accepts is
 * rendered. In onCreate the fragment hands itself to store.setup, which links it to the feature;
 * that feature comes from a Koin scope owned by this fragment and is closed in onDestroy. Each
 * accepted model goes through a ModelWatcher, which calls a sub-presenter only when the fields
 * that presenter shows have changed. The presenters are built lazily from binding!!, so they must
 * first be used between onCreateView and onDestroyView.
 */
package com.example.daoan.clickandsee.ui.vocabulary.flash_cards

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.badoo.mvicore.ModelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.FragmentFlashCardsGameBinding
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameFeature
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.flash_cards.game.FlashCardsGameViewModel
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStatisticGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.VocabStoreGameNavBarInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.interactor.WelcomeVocabStoreGameInteractor
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStatisticGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameLoadingPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.VocabStoreGameNavBarPresenter
import com.example.daoan.clickandsee.ui.vocabulary.common.presenter.WelcomeVocabStoreGamePresenter
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.interactor.FlashCardsGameContentInteractor
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.presenter.FlashCardsGameContentPresenter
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
import org.koin.core.scope.Scope

/**
 * It is both an event source and a model consumer, and it implements the presenters' interactor
 * callbacks, so presenters report taps back to it.
 */
class FlashCardsGameFragment: ObservableSourceFragmentDialog<FlashCardsGameUiEvent>(),
    Consumer<FlashCardsGameViewModel>, SelectionTextViewInterface,
    VocabStoreGameNavBarInteractor, FlashCardsGameContentInteractor, WelcomeVocabStoreGameInteractor,
    VocabStatisticGameInteractor {

    companion object {
        val TAG: String = FlashCardsGameFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): FlashCardsGameFragment {
            return FlashCardsGameFragment()
        }

    }

    private var binding: FragmentFlashCardsGameBinding? = null
    private var model: FlashCardsGameViewModel? = null
    /**
     * The scope is created when the fragment object is built, not when its view is. The feature
     * therefore lasts as long as the fragment instance and survives view recreation.
     */
    private val scope: Scope = getKoin().createScope(TAG, named(TAG))

    // Local feature
    private val feature: FlashCardsGameFeature = scope.get()

    // Store resolved from the root scope
    private val store: FlashCardsGameBindings by inject { parametersOf(this, feature) }

    // linguistic service
    private val linguisticService: LinguisticService by inject()

    // Sub Presenter
    private val navBarPresenter: VocabStoreGameNavBarPresenter by inject { parametersOf(binding!!.navBar, this) }
    /**
     * Each presenter's parameters are read on first access. That access must happen while binding
     * is set, or binding!! throws.
     */
    private val gameContentPresenter: FlashCardsGameContentPresenter by inject { parametersOf(binding!!, requireContext(), this, this) }
    private val loadingPresenter: VocabStoreGameLoadingPresenter by inject { parametersOf(binding!!.loadingView) }
    private val welcomePresenter: WelcomeVocabStoreGamePresenter by inject { parametersOf(binding!!.welcomeView, this) }
    private val statisticPresenter: VocabStatisticGamePresenter by inject { parametersOf(binding!!.statisticView, this, this, VocabStoreGameType.reading) }


    // Comparation
    private val navBarDiff: (old: FlashCardsGameViewModel, new: FlashCardsGameViewModel) -> Boolean = { oldState, newState ->
        oldState.status != newState.status ||
                oldState.showedIndex != newState.showedIndex
    }

    /**
     * Here true means changed. A change to showedIndex alone does not redraw the content. Only
     * status, answer visibility or which side is shown first triggers it.
     */
    private val gameContentDiff: (old: FlashCardsGameViewModel, new: FlashCardsGameViewModel) -> Boolean = { oldState, newState ->
        oldState.status != newState.status ||
                oldState.showedAnswer != newState.showedAnswer ||
                oldState.showPhraseFirst != newState.showPhraseFirst

    }

    /**
     * Auto-play restarts when status, card side order or the autoPlay flag changes. Answer
     * visibility does not affect it.
     */
    private val autoPlayDiff: (old: FlashCardsGameViewModel, new: FlashCardsGameViewModel) -> Boolean = { oldState, newState ->
        oldState.status != newState.status ||
                oldState.showPhraseFirst != newState.showPhraseFirst ||
                oldState.autoPlay != newState.autoPlay
    }

    /**
     * Background sound depends only on status and the backgroundSound setting.
     */
    private val backgroundSoundDiff: (old: FlashCardsGameViewModel, new: FlashCardsGameViewModel) -> Boolean = { oldState, newState ->
        oldState.status != newState.status ||
                oldState.backgroundSound != newState.backgroundSound
    }

    /**
     * Lists are compared by equality, so a new list with the same entries does not update the
     * statistics.
     */
    private val statisticDiff: (old: FlashCardsGameViewModel, new: FlashCardsGameViewModel) -> Boolean = { oldState, newState ->
        oldState.status != newState.status ||
                oldState.vocabularies != newState.vocabularies
    }

    private val watcher = ModelWatcher.build<FlashCardsGameViewModel> {
        watch({ model: FlashCardsGameViewModel -> model }, navBarDiff) {
            // The size of the vocabulary list is passed as the total. For example, showedIndex 2
            // with 10 words lets the nav bar show the position out of 10.
            navBarPresenter.onUpdateView(it.status, it.showedIndex, it.vocabularies.size)
        }
        watch({ model: FlashCardsGameViewModel -> model }, gameContentDiff) {
            gameContentPresenter.onUpdateView(it)
        }
        // Loading and welcome views react only to status, using the property's own equality
        // instead of a custom diff.
        watch(FlashCardsGameViewModel::status) {
            loadingPresenter.onUpdateView(it)
            welcomePresenter.onUpdateView(it)
        }
        watch({ model: FlashCardsGameViewModel -> model }, autoPlayDiff) {
            gameContentPresenter.onAutoPlay(it)
        }
        watch({ model: FlashCardsGameViewModel -> model }, backgroundSoundDiff) {
            statisticPresenter.playBackgroundSound(it.status, it.backgroundSound)
        }
        watch({ model: FlashCardsGameViewModel -> model }, statisticDiff) {
            statisticPresenter.onUpdateView(it.status, it.vocabularies)
        }

    }

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before a view exists. Models that arrive that early are ignored by accept
        // until onCreateView sets binding.
        store.setup(this)
    }

    override fun accept(model: FlashCardsGameViewModel) {
        // With no view, the model is dropped without being stored, so the presenters are never
        // reached through a null binding.
        if (binding == null) return

        this.model = model

        watcher(model)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-runs the watcher with the last model accepted while the view existed.
        model?.let { this.accept(it) }
    }

    override fun onSelectText(data: SelectionData) {
        // Clearing cancels any lookup still pending, so only the latest selection can open a
        // dictionary dialog.
        compositeDisposable.clear()

        // The dictionary lookup runs on the computation scheduler. The result is switched back to
        // the main thread before the dialog is shown.
        compositeDisposable.add(
            Observable.just(Unit)
                .observeOn(Schedulers.computation())
                .map { linguisticService.getDictResultInput(data) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DictResultFragment.newInstance(it).show(this.childFragmentManager, DictResultFragment.TAG)
                }, {
                    // A failed lookup opens no dialog.
                })
        )

    }

    override fun onTappedStartGameButton() {
        // Start, show-answer, remember and forget taps are forwarded as events. The fragment
        // changes no state itself; it waits for the next model.
        onNext(FlashCardsGameUiEvent.StartGame)
    }

    override fun onTappedClose() {
        // Dismissing leads to the usual onDestroyView and onDestroy, which release the presenters,
        // the feature and the scope.
        this.dismiss()
    }

    override fun onTappedSettingBtn() {
        // The settings dialog is a child of this dialog, so it is managed by this fragment's child
        // fragment manager.
        FlashCardsGameSettingsFragment.newInstance().show(this.childFragmentManager, FlashCardsGameSettingsFragment.TAG)
    }

    override fun onTappedShowAnswerButton() {
        onNext(FlashCardsGameUiEvent.ShowAnswer)
    }

    override fun onTappedRememberButton() {
        onNext(FlashCardsGameUiEvent.Remember)
    }

    override fun onTappedForgetButton() {
        onNext(FlashCardsGameUiEvent.Forget)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Initialize is sent only after the view and activity exist. Models produced in response
        // can then be rendered.
        onNext(FlashCardsGameUiEvent.Initialize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Presenters are released before binding is cleared, while the views they hold are still
        // valid.
        statisticPresenter.onDestroyView()
        welcomePresenter.onDestroyView()
        navBarPresenter.onDestroyView()
        // Cancels a pending lookup so no dialog is shown after the view is gone.
        compositeDisposable.clear()
        // A null binding makes accept ignore models until a new view is created.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The feature is disposed first, and then the scope that supplied it is closed.
        feature.dispose()
        scope.close()
    }

    override fun setAnimation(): Int? {
        // Returning null requests no custom animation for this dialog.
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        binding = FragmentFlashCardsGameBinding.inflate(inflater, container, false)
        return binding!!.root
    }

}
