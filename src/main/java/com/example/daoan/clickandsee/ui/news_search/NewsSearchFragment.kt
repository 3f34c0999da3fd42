/*
 * Shows news search results and turns user input into NewsSearchUiEvents, which the injected
 * NewsSearchBindings wires to the feature along with the NewsSearchViewModels that come back
 * through accept. The ModelWatcher drives loading by state: a status of Loading, LoadingMore or
 * Refreshing makes it emit the matching fetch event, while the other statuses only adjust the
 * views. Views and subscriptions live from onCreateView to onDestroyView, but the store wiring,
 * lastModel and the Koin scope last until onDestroy. A recreated view therefore replays lastModel
 * instead of setting the store up again.
 */
package com.example.daoan.clickandsee.ui.news_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.badoo.mvicore.ModelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.databinding.FragmentNewsSearchBinding
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.stores.news_search.NewsSearchFeature
import com.example.daoan.clickandsee.stores.news_search.NewsSearchUiEvent
import com.example.daoan.clickandsee.stores.news_search.NewsSearchViewModel
import com.example.daoan.clickandsee.ui.article_main.ArticleMainFragment
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment
import com.example.daoan.clickandsee.ui.news_search.adapters.NewsSearchAdapter
import com.example.daoan.clickandsee.utils.databinding.LoadingViewState
import com.example.daoan.clickandsee.utils.hideKeyboard
import com.example.daoan.clickandsee.utils.pop
import com.example.daoan.clickandsee.utils.showKeyboard
import com.jakewharton.rxbinding3.widget.editorActions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit

class NewsSearchFragment : ObservableSourceFragment<NewsSearchUiEvent>(), Consumer<NewsSearchViewModel> {
    /**
     * Non-null only between onCreateView and onDestroyView, so binding throws if anything reads it
     * outside that window.
     */
    private var _binding: FragmentNewsSearchBinding? = null
    internal val binding: FragmentNewsSearchBinding
        get() = _binding!!

    /**
     * The NewsSearchFeature is resolved from this scope, which is closed only in onDestroy, so the
     * feature outlives any single view of the fragment.
     */
    private val newsSearchScope = KoinJavaComponent.getKoin().createScope(
        "newsSearchScope",
        named(TAG),
    )

    /**
     * Resolved lazily with this fragment and the scoped feature as parameters, first on the
     * store.setup call in onViewCreated.
     */
    private val store: NewsSearchBindings by inject {
        parametersOf(this, newsSearchScope.get<NewsSearchFeature>())
    }
    private lateinit var recyclerViewAdapter: NewsSearchAdapter
    /**
     * Makes store.setup run once per fragment instance, even when the view is created again.
     */
    private var isStoreSetUp = false
    /**
     * The latest model, kept across view recreation so a new view can be brought up to date.
     */
    private var lastModel: NewsSearchViewModel? = null

    private val linguisticService: LinguisticService by inject()
    private val compositeDisposable = CompositeDisposable()
    companion object {
        val TAG: String = NewsSearchFragment::class.java.simpleName
        @JvmStatic
        fun newInstance() = NewsSearchFragment()
    }

    private val watcher = ModelWatcher.Builder<NewsSearchViewModel>().apply {
        watch(NewsSearchViewModel::status) {
            binding.loadingViewState = LoadingViewState(it)

            // A refresh that ends in Loaded rather than Refreshed still has to stop the spinner.
            if (binding.swipeRefresh.isRefreshing && it == LoadingListStatus.Loaded)
                binding.swipeRefresh.isRefreshing = false

            when (it) {
                LoadingListStatus.Loading -> {
                    binding.swipeRefresh.visibility = View.GONE
                    // The list stays hidden until Loaded, NoLoadMore or Error makes it visible
                    // again, or keeps it hidden.
                    onNext(NewsSearchUiEvent.FetchResults)
                }

                LoadingListStatus.LoadingMore -> {
                    // Posting defers the adapter change until the RecyclerView is not mid-scroll
                    // or mid-layout, because LoadMore comes from an onScrolled callback.
                    binding.recyclerView.post {
                        recyclerViewAdapter.setLoadingMore()
                    }
                    onNext(NewsSearchUiEvent.FetchNextResults)
                }

                LoadingListStatus.Refreshing -> {
                    binding.swipeRefresh.isRefreshing = true
                    onNext(NewsSearchUiEvent.FetchResults)
                }

                LoadingListStatus.Refreshed -> {
                    binding.swipeRefresh.isRefreshing = false
                }
                LoadingListStatus.NoLoadMore -> {
                    binding.swipeRefresh.visibility = View.VISIBLE
                    binding.recyclerView.post { recyclerViewAdapter.setNoMoreData() }
                }

                LoadingListStatus.Loaded -> {
                    binding.swipeRefresh.visibility = View.VISIBLE
                }

                LoadingListStatus.Error -> {
                    binding.swipeRefresh.visibility = View.GONE
                }

                else -> {
                }
            }
        }

        // Only push results to the adapter when the list instance changes
        watch(NewsSearchViewModel::results, { old, new -> new !== old }) {
            recyclerViewAdapter.setData(it)
        }
    }.build()

    override fun accept(model: NewsSearchViewModel) {
        lastModel = model
        // The watched callbacks read binding, so a model that arrives without a view waits in
        // lastModel for the next onViewCreated.
        if (_binding == null) return
        watcher(model)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpSearchBar()
        setUpRecyclerView()
        if (!isStoreSetUp) {
            isStoreSetUp = true
            store.setup(this)
        } else {
            // onDestroyView cleared the watcher, so replaying the stored model runs every watch
            // again against the new views.
            lastModel?.let { accept(it) }
        }
    }

    private fun setUpRecyclerView(){
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        // Each view starts with an empty adapter, and the results watch fills it.
        recyclerViewAdapter = NewsSearchAdapter(arrayListOf())
        binding.recyclerView.adapter = recyclerViewAdapter
        binding.recyclerView.setOnTouchListener { view, _ ->
            hideKeyboard(view)
            // Returning false leaves the touch for the RecyclerView to scroll with.
            false
        }
        binding.swipeRefresh.setOnRefreshListener {
            onNext(NewsSearchUiEvent.Refresh)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                // Requests more only when the last item is fully on screen. For example, with 20
                // results, this means position 19.
                if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == recyclerViewAdapter.results.size - 1
                ){
                    onNext(NewsSearchUiEvent.LoadMore)
                }
            }
        })
        // The dictionary lookup runs on a computation thread, and the dialog is shown back on the
        // main thread.
        compositeDisposable.add(
            recyclerViewAdapter.selectionEvent
                .observeOn(Schedulers.computation())
                .map { linguisticService.getDictResultInput(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ input ->
                    DictResultFragment.newInstance(input)
                        .show(childFragmentManager, DictResultFragment.TAG)
                }, {
                    // A failed lookup opens no dialog.
                })
        )

        // After an open goes through, further opens within 500 ms are dropped, so a double tap on
        // a result shows one dialog.
        compositeDisposable.add(
            recyclerViewAdapter.openEvent
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { result ->
                    ArticleMainFragment.newInstance(result)
                        .show(childFragmentManager, ArticleMainFragment.TAG)
                }
        )
        binding.loadingView.retryBtn
            .setOnClickListener {
                onNext(NewsSearchUiEvent.Retry)
            }

    }

    private fun setUpSearchBar(){
        binding.searchBar.back.setOnClickListener {
            navController.pop(true)
        }

        compositeDisposable.add(binding.searchBar.editText.editorActions().subscribe {
            val term = binding.searchBar.editText.text.toString()
            // A blank term sends nothing and leaves the keyboard up.
            if (term.isBlank()) return@subscribe
            onNext(NewsSearchUiEvent.SetTerm(term))
            view?.let { hideKeyboard(it) }
        })

        binding.searchBar.editText.requestFocus()
        // Kept in compositeDisposable so the delayed keyboard call is disposed in onDestroyView if
        // the view goes away within the 400 ms.
        compositeDisposable.add(
            Observable.just(Unit).delay(400, TimeUnit.MILLISECONDS).take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showKeyboard(binding.searchBar.editText)
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scope is closed here, not in onDestroyView, because the store set up once must
        // survive view recreation.
        newsSearchScope.close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.let { hideKeyboard(it) }
        // clear, unlike dispose, leaves the container usable for the subscriptions of the next
        // view.
        compositeDisposable.clear()
        watcher.clear()
        // With the binding null, accept only stores incoming models until the next onViewCreated.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNewsSearchBinding.inflate(inflater, container, false)
        return binding.root
    }
}
