/*
 * Shows a scrolling list of articles driven by an MVI store: the fragment emits ListArticleUiEvent
 * values through its ObservableSourceFragment side and receives ListArticleViewModel states
 * through accept. accept passes each state to a modelWatcher, which runs a callback only for the
 * fields that changed: the article list, the loading status, the image mode and the coach-mark
 * flag. Several status values send fetch events back to the store, so this loop between status and
 * events drives loading, refreshing, filtering and paging. The view must be set up before the
 * store is wired, because the watcher callbacks use binding, recyclerAdapter, status and
 * coachMarks.
 */
package com.example.daoan.clickandsee.ui.list_article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.databinding.FragmentListArticleBinding
import com.example.daoan.clickandsee.stores.list_article.ArticleImageMode
import com.example.daoan.clickandsee.stores.list_article.ListArticleFeature
import com.example.daoan.clickandsee.stores.list_article.ListArticleUiEvent
import com.example.daoan.clickandsee.stores.list_article.ListArticleViewModel
import com.example.daoan.clickandsee.ui.article_main.ArticleMainFragment
import com.example.daoan.clickandsee.ui.list_article.adapters.ListArticleAdapter
import com.example.daoan.clickandsee.ui.list_article.interfaces.ListArticleInterface
import com.example.daoan.clickandsee.ui.news_filter.NewsFilterFragment
import com.example.daoan.clickandsee.ui.news_search.NewsSearchFragment
import com.example.daoan.clickandsee.utils.databinding.LoadingViewState
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.getDisplayMetrics
import com.example.daoan.clickandsee.utils.markStyle
import com.example.daoan.clickandsee.utils.pushWithAnimation
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.layoutChangeEvents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

class ListArticleFragment : ObservableSourceFragment<ListArticleUiEvent>(), Consumer<ListArticleViewModel> {
    private var _binding: FragmentListArticleBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView; code that can run outside that
     * span checks _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * getOrCreateScope reuses an open scope with this id, so the ListArticleFeature it provides
     * stays the same until onDestroy closes the scope.
     */
    private val listArticleScope: Scope = KoinJavaComponent.getKoin().getOrCreateScope("listArticleScope", named(TAG))
    /**
     * Resolved lazily, on first use in onViewCreated, with this fragment and the scoped feature as
     * parameters.
     */
    private val store: ListArticleBindings by inject { parametersOf(this, listArticleScope.get<ListArticleFeature>()) }
    private val compositeDisposable = CompositeDisposable()
    private lateinit var recyclerAdapter: ListArticleAdapter
    /**
     * Set only by the status watch; the scroll listener reads it, so a status must have arrived
     * before scrolling starts.
     */
    private lateinit var status : LoadingListStatus
    private lateinit var coachMarks : TapTargetSequence
    /**
     * The fragment instance outlives its view, so store.setup runs once per instance and later
     * views replay lastModel instead.
     */
    private var isStoreSetUp = false
    private var lastModel: ListArticleViewModel? = null

    /**
     * Must be assigned by the host before a menu tap or a coach-mark step, since both call it.
     */
    lateinit var listener : ListArticleInterface

    companion object {
        val TAG = ListArticleFragment::class.java.simpleName
        @JvmStatic
        fun newInstance() = ListArticleFragment()
    }

    private val watcher = modelWatcher<ListArticleViewModel> {
        // Compared by reference, so any new list instance reaches setData even with equal content,
        // while a list changed in place does not.
        watch(ListArticleViewModel::articles, { old, new ->
            new !== old
        }) {
            recyclerAdapter.setData(it)
        }

        watch(ListArticleViewModel::status, { old, new ->
            new != old
        }) {
            binding.loadingViewState = LoadingViewState(it)
            status = it
            // The pull-to-refresh spinner is stopped for every status except Refreshing.
            if(it != LoadingListStatus.Refreshing && _binding != null){
                if(binding.swipeRefresh.isRefreshing){
                    binding.swipeRefresh.isRefreshing = false
                }
            }
            // Example: a pull emits Refresh, the store moves to Refreshing, this branch emits
            // FetchArticles, and the next status stops the spinner.
            when(it){
                LoadingListStatus.Refreshing -> onNext(ListArticleUiEvent.FetchArticles)
                LoadingListStatus.Filtering -> {
                    binding.swipeRefresh.visibility = View.GONE
                    onNext(ListArticleUiEvent.FetchArticles)
                }
                LoadingListStatus.Filtered -> {
                    binding.recyclerView.scrollToPosition(0)
                    binding.swipeRefresh.visibility = View.VISIBLE
                }
                LoadingListStatus.Loading -> {
                    binding.swipeRefresh.visibility = View.GONE
                    onNext(ListArticleUiEvent.FetchArticles)
                }
                LoadingListStatus.Error -> {
                    binding.swipeRefresh.visibility = View.GONE
                }
                LoadingListStatus.LoadingMore -> {
                    // Posting delays the adapter change until after the current pass, so it does
                    // not run inside the scroll callback that emitted LoadMore.
                    binding.recyclerView.post {
                        recyclerAdapter.setLoadingMore()
                    }
                    onNext(ListArticleUiEvent.FetchNextArticles)
                }
                LoadingListStatus.Loaded -> binding.swipeRefresh.visibility = View.VISIBLE
                LoadingListStatus.Empty -> binding.swipeRefresh.visibility = View.GONE
                LoadingListStatus.NoLoadMore -> {
                    binding.swipeRefresh.visibility = View.VISIBLE
                    recyclerAdapter.setNoMoreData()
                }
                else -> {}
            }
        }
        watch(ListArticleViewModel::mode){
            if(it == ArticleImageMode.SmallImage)
                binding.imageModeIcon.setImageResource(R.drawable.ic_photo_black_48dp)
            else binding.imageModeIcon.setImageResource(R.drawable.ic_art_track_black_24dp)
            recyclerAdapter.setImageMode(it)
        }

        // Starts the sequence each time the flag changes to true.
        watch(ListArticleViewModel::showCoachMarks){
            if(it) coachMarks.start()
        }
    }

    override fun accept(model: ListArticleViewModel) {
        lastModel = model
        // The watched callbacks read binding, so a model that arrives without a view waits in
        // lastModel for the next onViewCreated.
        if (_binding == null) return
        // The watcher compares against the last model it saw and fires only the callbacks whose
        // fields differ.
        watcher(model)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentListArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        setUpNavBar()
        setUpCoachMarks()
        // First view: wiring the store delivers models through accept. Later views: the cleared
        // watcher gets the saved model, so every callback runs again.
        if (!isStoreSetUp) {
            isStoreSetUp = true
            store.setup(this)
        } else {
            lastModel?.let { accept(it) }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the store is already wired when this first fetch request
        // goes out.
        onNext(ListArticleUiEvent.FetchArticles)
    }

    private fun setUpCoachMarks(){
        val menuBtn = TapTarget.forView(binding.menuBtn, "Chạm vào để xem các chức năng khác của app")
                .markStyle()
        // The sequence is only built here; it starts only from the showCoachMarks watch.
        coachMarks = TapTargetSequence(activity)
                .targets(
                        TapTarget.forView(binding.searchBtn,"Học cách sử dụng từ qua các câu ví dụ thực tế của báo tiếng anh")
                                .markStyle(),
                        TapTarget.forView(binding.filterBtn,"Bộ lọc giúp bạn chọn những chủ đề, nguồn đọc mà bạn yêu thích")
                                .markStyle(),
                        menuBtn
                )
                .listener(object : TapTargetSequence.Listener {
                    // This listener will tell us when interesting(tm) events happen in regards
                    // to the sequence
                    override fun onSequenceFinish() {
                    }

                    override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
                        // Reaching the menu target also opens the menu through the host listener.
                        if(lastTarget == menuBtn) listener.onTapMenu()
                    }

                    override fun onSequenceCanceled(lastTarget: TapTarget) {

                    }
                })

    }

    private fun setUpNavBar(){
        binding.title.text = "Điểm báo"
        // throttleFirst lets the first click through and drops any further clicks in the next 500
        // ms, so a double tap pushes one screen.
        compositeDisposable.add(binding.filterBtn.clicks().throttleFirst(500L,
                TimeUnit.MILLISECONDS).subscribe {
            navController.pushWithAnimation(NewsFilterFragment.newInstance())
        })

        binding.menuBtn.setOnClickListener { listener.onTapMenu() }

        binding.imageModeBtn.setOnClickListener { onNext(ListArticleUiEvent.ToggleImageMode) }

        compositeDisposable.add(binding.searchBtn.clicks().throttleFirst(500L,
                TimeUnit.MILLISECONDS).subscribe {
            navController.pushWithAnimation(NewsSearchFragment.newInstance())
        })
    }

    private fun setUpRecyclerView(){
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager  = linearLayoutManager
        // Example: a 1080 px wide screen at density 3 gives min(1080, 1500) = 1080, and
        // subtracting 16 dp (48 px) passes 1032 to the adapter.
        val maxWith = min(requireActivity().getDisplayMetrics().widthPixels,requireContext().dpToPx(500f))
        recyclerAdapter = ListArticleAdapter(ArrayList(), maxWith - requireContext().dpToPx(16f))
        binding.recyclerView.adapter  = recyclerAdapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                (layoutManager as? LinearLayoutManager)?.let {
                    // With 20 articles the last item is at index 19. The status check lets
                    // LoadMore fire only from a settled state, so no repeats are sent while
                    // LoadingMore is in progress.
                    if (it.findLastCompletelyVisibleItemPosition() == recyclerAdapter.articles.size - 1
                            && (status == LoadingListStatus.Loaded
                                    || status == LoadingListStatus.Refreshed
                                    || status == LoadingListStatus.Filtered
                                    )) {
                        onNext(ListArticleUiEvent.LoadMore)
                    }
                }
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            onNext(ListArticleUiEvent.Refresh)
        }

        compositeDisposable.add(binding.recyclerView.layoutChangeEvents().subscribe {
            // Sends the measured width after each layout change, such as a rotation, replacing the
            // estimate passed to the constructor.
            recyclerAdapter.setRecyclerViewWidth(it.view.width)
        })

        binding.loadingView.retryBtn.setOnClickListener { onNext(ListArticleUiEvent.Retry) }

        compositeDisposable.add(recyclerAdapter.clickEvent
                .throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                    val articleMainFragment = ArticleMainFragment.newInstance(it.id)
                    articleMainFragment.show(childFragmentManager, ArticleMainFragment.TAG)
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable for the subscriptions the next view
        // adds.
        compositeDisposable.clear()
        // Forgets the previously seen values, so the model replayed into a new view fires every
        // watch.
        watcher.clear()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is closed only here, so a later instance of this fragment creates a new scope
        // and a new feature.
        listArticleScope.close()
    }


}
