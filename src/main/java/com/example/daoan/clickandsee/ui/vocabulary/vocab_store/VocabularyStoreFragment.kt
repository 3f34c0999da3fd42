/*
 * Shows the user's saved vocabulary as a scrolling list and turns list gestures into dialogs,
 * navigation or repository calls. User intents such as Initialize, Refresh and LoadMore go out
 * through onNext as VocabStoreUiEvent values. Each resulting VocabStoreViewModel comes back
 * through accept. In onCreate a feature is taken from a Koin scope tied to this fragment, and
 * VocabStoreBindings are set up with it and the fragment. setUpRecyclerView owns every Rx
 * subscription and is rerun after a configuration change. View-bound state is dropped in
 * onDestroyView and the feature and scope in onDestroy.
 */
package com.example.daoan.clickandsee.ui.vocabulary.vocab_store

import android.app.AlertDialog
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.badoo.mvicore.ModelWatcher
import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.dto.RecyclerViewItem
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.databinding.FragmentVocabularyStoreBinding
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreFeature
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreUiEvent
import com.example.daoan.clickandsee.stores.vocabulary.vocab_store.VocabStoreViewModel
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment
import com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.AddEditVocabFragment
import com.example.daoan.clickandsee.ui.vocabulary.flash_cards.FlashCardsGameFragment
import com.example.daoan.clickandsee.ui.vocabulary.listening_game.VocabListeningGameFragment
import com.example.daoan.clickandsee.ui.vocabulary.speaking_game.VocabSpeakingGameFragment
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabStoreGameType
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.adapters.VocabularyStoreAdapter
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store_filter.VocabStoreFilterFragment
import com.example.daoan.clickandsee.ui.vocabulary.writing_game.VocabWritingGameFragment
import com.example.daoan.clickandsee.utils.pop
import com.example.daoan.clickandsee.utils.pushWithAnimation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class VocabularyStoreFragment : ObservableSourceFragment<VocabStoreUiEvent>(),
    Consumer<VocabStoreViewModel> {
    companion object {
        @JvmStatic
        fun newInstance(): VocabularyStoreFragment {
            return VocabularyStoreFragment()
        }

        val TAG: String = VocabularyStoreFragment::class.java.simpleName
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentVocabularyStoreBinding? = null
    private val binding get() = _binding!!

    /**
     * Models can arrive while no view exists, so both steps check _binding first. The spinner is
     * stopped for any status except Refreshing, so a Loading or finished model ends a
     * pull-to-refresh.
     */
    override fun accept(model: VocabStoreViewModel) {
        if (_binding != null && model.status != LoadingListStatus.Refreshing) {
            if (binding.swipeRefresh.isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
            }
        }
        if (_binding != null) {
            watcher.invoke(model)
        }
    }

    /**
     * Created when the fragment is constructed and closed in onDestroy; feature is resolved from
     * it in onCreate.
     */
    private val scope: Scope = getKoin().createScope(TAG, named(TAG))
    private val vocabRepository: VocabularyRepository by inject()
    private val linguisticService: LinguisticService by inject()
    private lateinit var feature: VocabStoreFeature
    private lateinit var store: VocabStoreBindings
    private lateinit var recyclerViewAdapter: VocabularyStoreAdapter
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Returns true when status or the vocabulary list differs, so the adapter is reset only on
     * those changes and not on other model fields.
     */
    private val diff: (VocabStoreViewModel, VocabStoreViewModel) -> Boolean = { p1, p2 ->
        p1.status != p2.status || p1.vocabularies != p2.vocabularies
    }
    private val watcher: ModelWatcher<VocabStoreViewModel> = modelWatcher {
        watch({ it }, diff) {
            recyclerViewAdapter.setData(it.vocabularies, it.status)
        }
    }

    /**
     * Emptied with clear rather than dispose, so the same container can take new subscriptions
     * when the view is rebuilt.
     */
    private val compositeDisposable = CompositeDisposable()
    private fun setUpRecyclerView() {
        binding.recyclerView.also {
            // With change animations off, the notifyItemChanged call after a fluency toggle
            // redraws the row in place without a cross-fade.
            val itemAnimator = binding.recyclerView.itemAnimator as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
        }.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewAdapter = VocabularyStoreAdapter()
        binding.recyclerView.adapter = recyclerViewAdapter
        // The listener is created once per fragment and reused across view rebuilds.
        if (scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    layoutManager?.let {
                        // With 20 rows, LoadMore is sent on each scroll callback while index 19 is
                        // fully visible, so the feature receives repeated LoadMore events at the
                        // bottom.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == recyclerViewAdapter.vocabularies.size - 1) {
                            onNext(VocabStoreUiEvent.LoadMore)
                        }
                    }
                }
            }
        }

        binding.swipeRefresh.setOnRefreshListener { onNext(VocabStoreUiEvent.Refresh) }
        // Removing before adding keeps a second setUpRecyclerView call from attaching the same
        // listener twice.
        scrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        scrollListener?.let { binding.recyclerView.addOnScrollListener(it) }

        // throttleFirst passes the first delete click and drops any others within the next 500 ms,
        // so one tap cannot open stacked dialogs.
        compositeDisposable.add(
            recyclerViewAdapter.clickDeleteEvent.throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val builder = AlertDialog.Builder(requireContext())
                    // The bold span runs from length minus phrase length minus 1 to length minus
                    // 1. For phrase "cat" in a 30-character message, that is 26 to 29, covering
                    // the phrase but not the trailing question mark.
                    builder.setMessage(
                        SpannableString("Bạn chắc chắn muốn xóa từ ${it.phrase}?").also { span ->
                            span.setSpan(
                                StyleSpan(Typeface.BOLD),
                                span.length - it.phrase.length - 1, span.length - 1,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    )
                        .setCancelable(false)
                        .setPositiveButton("Xóa") { di, i ->
                            vocabRepository.deleteVocab(it)
                        }
                        .setNegativeButton("Hủy", null)
                        .show()
                }
        )

        // debounce emits the last click only after 300 ms without another one, and on a
        // computation thread, so the dialog is shown after moving back to the main thread.
        compositeDisposable.add(
            recyclerViewAdapter.clickEditEvent.debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Use child FragmentManager
                    AddEditVocabFragment.newInstance(it).show(childFragmentManager, AddEditVocabFragment.TAG)
                }
        )

        // The dictionary lookup runs on a computation thread and the dialog is shown on the main
        // thread. An error ends this subscription, so later selections are ignored until
        // setUpRecyclerView subscribes again.
        compositeDisposable.add(
            recyclerViewAdapter.clickSelectionEvent.throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.computation())
                .map {
                    linguisticService.getDictResultInput(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    DictResultFragment.newInstance(it).show(childFragmentManager, DictResultFragment.TAG)
                }, {
                    // A failed lookup opens no dialog.
                })
        )
        compositeDisposable.add(
            recyclerViewAdapter.clickFilterEvent.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    navController.pushWithAnimation(VocabStoreFilterFragment.newInstance())
                }
        )
        // Each event is a pair of adapter position and vocabulary. The fluency update runs on an
        // io thread before the row is touched on the main thread.
        compositeDisposable.add(
            recyclerViewAdapter.clickToggleSwitchEvent.observeOn(Schedulers.io())
                .map {
                    vocabRepository.updateVocabFluency(it.second)
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { pair ->
                    if (recyclerViewAdapter.vocabularies[pair.first] is RecyclerViewItem.Item) {
                        recyclerViewAdapter.vocabularies[pair.first] = RecyclerViewItem.Item(pair.second)
                    }
                    recyclerViewAdapter.notifyItemChanged(pair.first)
                }
        )

        // Each game type opens its own game dialog in the child fragment manager; clicks within
        // 1000 ms of the last accepted one are dropped.
        compositeDisposable.add(
            recyclerViewAdapter.clickGameEvent.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    when (it) {
                        VocabStoreGameType.reading -> {
                            FlashCardsGameFragment.newInstance().show(childFragmentManager, FlashCardsGameFragment.TAG)
                        }

                        VocabStoreGameType.listening -> {
                            VocabListeningGameFragment.newInstance().show(childFragmentManager, VocabListeningGameFragment.TAG)
                        }

                        VocabStoreGameType.writing -> {
                            VocabWritingGameFragment.newInstance().show(childFragmentManager, VocabWritingGameFragment.TAG)
                        }

                        VocabStoreGameType.speaking -> {
                            VocabSpeakingGameFragment.newInstance().show(childFragmentManager, VocabSpeakingGameFragment.TAG)
                        }
                    }
                }
        )

        // Trigger the initial load after a short delay
        compositeDisposable.add(
            Observable.just(Unit)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // delay emits on a computation thread, so this Initialize event is sent off
                    // the main thread.
                    onNext(VocabStoreUiEvent.Initialize)
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        binding.toolbar.setNavigationOnClickListener {
            navController.pop(useAnimation = true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Clearing first ends the old adapter's streams. The setup that follows builds a new
        // adapter, subscribes again and sends another Initialize.
        compositeDisposable.clear()
        setUpRecyclerView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The feature outlives view rebuilds and is disposed only when the fragment itself is
        // destroyed.
        feature.dispose()
        scope.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        _binding = null;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved before the bindings so the same feature instance is passed to them as a
        // parameter.
        feature = scope.get()
        store = getKoin().scopeRegistry.rootScope.get<VocabStoreBindings>() {
            parametersOf(this@VocabularyStoreFragment, feature)
        }
        // Hands this fragment, which is both the UI event source and the model consumer, to the
        // bindings.
        store.setup(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVocabularyStoreBinding.inflate(inflater, container, false)
        return binding.root
    }
}
