/*
 * Shows one page of community dictionary entries inside a paged result screen. It is both the
 * source of UI events and the consumer of view models for a CommunityDictFeature taken from a Koin
 * scope shared with the result screen. Each model arriving through accept records login state and
 * the selected page, requests loading once when this page is selected or adjacent, and then goes
 * to a watcher that updates the list, the loading panel and an EventBus navigation event. Likes,
 * dislikes, selections, reaching the bottom, retry taps and EventBus web-view actions become
 * CommunityDictUiEvent values sent with onNext.
 */
package com.example.daoan.clickandsee.ui.dict_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.dto.CommunityDictEvent
import com.example.daoan.clickandsee.data.dto.WebViewActionEvent
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.databinding.FragmentCommunityDictBinding
import com.example.daoan.clickandsee.stores.community_dict.CommunityDictFeature
import com.example.daoan.clickandsee.stores.community_dict.CommunityDictUiEvent
import com.example.daoan.clickandsee.stores.community_dict.CommunityDictViewModel
import com.example.daoan.clickandsee.stores.community_dict.VocabCommunityDictStatus
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.ui.common.interactor.LoadingViewInteractor
import com.example.daoan.clickandsee.ui.common.presenter.LoadingViewPresenter
import com.example.daoan.clickandsee.ui.dict_result.adapters.CommunityDictAdapter
import com.example.daoan.clickandsee.ui.user.LoginFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Argument key under which newInstance stores this page's index.
 */
private const val POSITION = "POSITION"

class CommunityDictFragment :
    ObservableSourceFragment<CommunityDictUiEvent>(),
    Consumer<CommunityDictViewModel>, LoadingViewInteractor {

    companion object {

        /**
         * Builds a page for pager index position; onCreate reads it back into the position field.
         */
        @JvmStatic
        fun newInstance(position: Int): CommunityDictFragment {
            val fragment = CommunityDictFragment()
            val args = Bundle()
            args.putInt(POSITION, position)
            fragment.arguments = args
            return fragment
        }

        val TAG: String = CommunityDictFragment::class.java.simpleName
    }

    /**
     * Non-null only between onCreateView and onDestroyView; code that may run outside that window
     * checks this field instead of binding.
     */
    private var _binding: FragmentCommunityDictBinding? = null

    internal val binding: FragmentCommunityDictBinding
        get() = _binding!!

    /**
     * Emits once, from initialize, to tell the feature to begin loading; it is handed to the
     * feature as an Observable in onCreate.
     */
    private val startSignal = PublishSubject.create<Unit>()
    /**
     * Created in setUpRecyclerView, so setUpHandleEvent must run after it.
     */
    internal lateinit var adapter: CommunityDictAdapter
    private lateinit var feature: CommunityDictFeature
    /**
     * Set when the start signal fires and never reset, so loading is requested at most once per
     * fragment instance.
     */
    private var loaded: Boolean = false
    /**
     * Copied from each model; while it is false, like and dislike taps open the login dialog
     * instead of sending events.
     */
    private var loggedIn: Boolean = false
    private lateinit var scope: Scope
    /**
     * Lazy because feature and scope are only assigned in onCreate; the bindings are created with
     * this fragment, the community feature and the scope's DictResultFeature as parameters.
     */
    private val store by lazy { get<CommunityDictBindings>(parameters = { parametersOf(this, feature, scope.get<DictResultFeature>()) }) }
    private var _loadingPresenter: LoadingViewPresenter? = null
    /**
     * Created on first use for the current view's loading panel, with this fragment as the retry
     * interactor, and cached until onDestroyView drops it, so a recreated view gets a presenter
     * for its new binding.
     */
    internal val loadingPresenter: LoadingViewPresenter
        get() = _loadingPresenter
            ?: get<LoadingViewPresenter> { parametersOf(binding.loadingView, this) }.also { _loadingPresenter = it }
    /**
     * Pager index of this page; it stays -1 until onCreate reads the argument.
     */
    private var position = -1
    /**
     * Index of the page the user has selected, copied from each model; it is compared with
     * position to decide when to load and whether web-view actions apply here.
     */
    private var pageSelectedIndex = -1
    private val compositeDisposable = CompositeDisposable()

    /**
     * The fields are updated before initialize so its distance check uses this model's page index;
     * the watcher only runs while a view exists, because its callbacks touch binding.
     */
    override fun accept(model: CommunityDictViewModel) {
        loggedIn = model.loggedIn
        pageSelectedIndex = model.pageSelectedIndex
        initialize()
        // The view may not exist yet or any more
        if (_binding == null) return
        watcher.invoke(model)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(POSITION)
        }
        // The scope id joins the activity's class name with DictResultFragment.TAG, so pages of
        // the same activity resolve their features from the same scope.
        scope = getKoin().getScope(requireActivity()::class.java.simpleName + DictResultFragment.TAG)
        // The feature receives the start signal and the scope's DictResultFeature; it must exist
        // before store.setup, whose lazy creation reads feature.
        feature = scope.get<CommunityDictFeature> {
            parametersOf(
                startSignal.toFlowable(BackpressureStrategy.BUFFER).toObservable(),
                scope.get<DictResultFeature>()
            )
        }
        // Binding starts here, before any view exists, which is why accept guards against a null
        // binding.
        store.setup(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting up the recycler view creates the adapter that setUpHandleEvent subscribes to, so
        // this order is required.
        setUpRecyclerView()
        setUpHandleEvent()
        // The panel shows loading until the first model's status replaces it.
        loadingPresenter.onUpdateView(LoadingListStatus.Loading)
    }

    private fun initialize() {
        // Loads when this page is selected or next to it: position 3 with selected index 2 gives
        // |2 - 3| = 1 and loads, while selected index 5 gives 2 and waits.
        if (!loaded && abs(pageSelectedIndex - position) <= 1) {
            loaded = true
            startSignal.onNext(Unit)
        }
    }

    private fun setUpHandleEvent() {
        // Each stream drops taps within 500 ms of an accepted one and switches to the main thread,
        // where the login dialog and onNext run; all three subscriptions are cleared in
        // onDestroyView.
        compositeDisposable.addAll(
            adapter.dislikeEvent
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Without login the tap opens the login dialog and no event reaches the
                    // feature; the like stream below follows the same rule.
                    if (loggedIn) {
                        onNext(CommunityDictUiEvent.Dislike(it))
                    } else {
                        LoginFragment.newInstance().show(childFragmentManager, LoginFragment.TAG)
                    }
                },
            adapter.likeEvent
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (loggedIn) {
                        onNext(CommunityDictUiEvent.Like(it))
                    } else {
                        LoginFragment.newInstance().show(childFragmentManager, LoginFragment.TAG)
                    }
                },
            adapter.selectionDataEvent
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A missing source URL is sent as an empty string.
                    onNext(CommunityDictUiEvent.NewTab(it.phrase, it.sourceUrl ?: ""))
                }
        )
    }

    /**
     * True when either navigation flag changed, so the EventBus post happens only on a change.
     */
    private val goBackAndForwardDiff: (CommunityDictViewModel, CommunityDictViewModel) -> Boolean =
        { previous, current -> previous.canGoBack != current.canGoBack || previous.canGoForward != current.canGoForward }
    /**
     * True when the status or the entry list changed.
     */
    private val statusDiff: (CommunityDictViewModel, CommunityDictViewModel) -> Boolean =
        { previous, current -> previous.status != current.status || previous.vocabularies != current.vocabularies }

    /**
     * The first watch tells EventBus subscribers whether back and forward are possible; the second
     * maps the feature status onto the list and the loading panel.
     */
    private val watcher = modelWatcher<CommunityDictViewModel> {
        watch(
            { it },
            goBackAndForwardDiff,
            { EventBus.getDefault().post(CommunityDictEvent(it.canGoBack, it.canGoForward)) }
        )
        watch(
            { it },
            statusDiff,
            {
                // Loaded and EndLoadMore both show the entries. Only Loaded scrolls to the top,
                // and that scroll is posted to the recycler view so it runs after this callback
                // returns.
                if (it.status == VocabCommunityDictStatus.Loaded || it.status == VocabCommunityDictStatus.EndLoadMore) {
                    binding.recyclerView.isVisible = true
                    loadingPresenter.onUpdateView(LoadingListStatus.Loaded)
                    adapter.setData(it.vocabularies)
                    if (it.status == VocabCommunityDictStatus.Loaded) {
                        binding.recyclerView.post { binding.nestedScrollView.scrollTo(0, 0) }
                    }
                } else if (it.status == VocabCommunityDictStatus.Error) {
                    // Error and Empty hide the list, leaving the loading panel's message visible,
                    // plus the retry button for Error.
                    binding.recyclerView.isVisible = false
                    loadingPresenter.onUpdateView(LoadingListStatus.Error)
                } else if (it.status == VocabCommunityDictStatus.Empty) {
                    binding.recyclerView.isVisible = false
                    loadingPresenter.onUpdateView(LoadingListStatus.Empty)
                } else if (it.status == VocabCommunityDictStatus.NoLoadMore) {
                    // All entries are shown and the adapter is told that no further pages exist.
                    binding.recyclerView.isVisible = true
                    loadingPresenter.onUpdateView(LoadingListStatus.Loaded)
                    adapter.setData(it.vocabularies)
                    adapter.setNoLoadMore()
                } else if (it.status == VocabCommunityDictStatus.Loading) {
                    // Hides the list and shows the progress bar again.
                    binding.recyclerView.isVisible = false
                    loadingPresenter.onUpdateView(LoadingListStatus.Loading)
                }
            }
        )
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = CommunityDictAdapter(mutableListOf())
        binding.recyclerView.adapter = adapter
        // Requests more entries when the scroll reaches the bottom. With content 2000 px tall in
        // an 800 px viewport, any scrollY of 1200 or more sends LoadMore, and each further scroll
        // change there sends it again.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            val child = v.getChildAt(0)
            if (scrollY >= (child.measuredHeight - v.measuredHeight)) {
                onNext(CommunityDictUiEvent.LoadMore)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        _binding = FragmentCommunityDictBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onTappedRetry() {
        // Retry taps from the loading panel reach the feature as a Retry event.
        onNext(CommunityDictUiEvent.Retry)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewActionEvent(event: WebViewActionEvent) {
        // Only the selected page reacts, and only while its view exists; Reload maps to Retry, and
        // GoTop scrolls locally without involving the feature.
        if (_binding != null && position == pageSelectedIndex) {
            when (event) {
                WebViewActionEvent.Reload -> onNext(CommunityDictUiEvent.Retry)
                WebViewActionEvent.GoBack -> onNext(CommunityDictUiEvent.GoBack)
                WebViewActionEvent.GoForward -> onNext(CommunityDictUiEvent.GoForward)
                WebViewActionEvent.GoTop -> binding.nestedScrollView.scrollTo(0, 0)
                else -> {
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so web-view actions posted while this fragment is stopped
        // are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter getter reads binding, so the presenter is released before _binding is
        // nulled; nulling it lets the next view build its own presenter.
        loadingPresenter.onDestroyView()
        _loadingPresenter = null
        // Ends the adapter subscriptions made in setUpHandleEvent; the next view's onViewCreated
        // adds fresh ones.
        compositeDisposable.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The feature was created in onCreate, so it is disposed in the matching callback rather
        // than with the view.
        feature.dispose()
    }
}
