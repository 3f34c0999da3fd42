/*
 * Renders one dictionary's web results in a WebView page of the result pager. View models arrive
 * through accept and go to a model watcher, which keeps the page's dictionary, phrase and selected
 * index current and starts one lazy load once this page is within one step of the selected page.
 * loadData fetches the search page on the IO scheduler and hands it to the WebView on the main
 * thread. Navigation and text-selection actions reach every page through EventBus, and only the
 * page whose position equals the selected index acts on them or reports its history. The WebView
 * calls back into onFetchHtml and onFetchResource, which fetch through FetchService.
 */
package com.example.daoan.clickandsee.ui.dict_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.badoo.mvicore.byRef
import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.dto.ActionModeEvent
import com.example.daoan.clickandsee.data.dto.ActionModeType
import com.example.daoan.clickandsee.data.dto.WebViewActionEvent
import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.databinding.FragmentDictOnlineBinding
import com.example.daoan.clickandsee.services.FetchService
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultUiEvent
import com.example.daoan.clickandsee.stores.dict_result.DictResultViewModel
import com.example.daoan.clickandsee.utils.copyToClipboard
import com.example.daoan.clickandsee.utils.getBaseUrl
import com.example.daoan.clickandsee.utils.readTextFromAssets
import com.example.daoan.clickandsee.utils.toMap
import com.example.daoan.clickandsee.utils.webview.WebViewClientCallbackListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import kotlin.math.abs

private const val POSITION = "POSITION"

class DictOnlineFragment : ObservableSourceFragment<DictResultUiEvent>(), Consumer<DictResultViewModel>, WebViewClientCallbackListener {
    private val fetchService: FetchService by inject()
    private lateinit var dictResultScope: Scope
    private lateinit var store: DictOnlineBindings
    private lateinit var dict: Dictionary
    /**
     * Set when the first lazy load starts and cleared in onDestroyView, so each view loads at most
     * once unless Reload or a lookup starts another load.
     */
    private var isFragmentLoaded = false
    private var pageLoaded = true
    private var pageSelectedIndex = 0
    private var phrase = ""
    private val compositeDisposable = CompositeDisposable()
    private var _binding: FragmentDictOnlineBinding? = null
    /**
     * Makes the second watch fire when either the phrase or the selected page changes; a model
     * that differs only in other fields is ignored.
     */
    private val diffPhraseAndIndex =
        { p1: DictResultViewModel, p2: DictResultViewModel -> p1.phrase != p2.phrase || p1.pageSelectedIndex != p2.pageSelectedIndex }
    private var position: Int = -1
    private val watcher = modelWatcher<DictResultViewModel> {
            // Runs only when a different list object arrives; position must be a valid index into
            // that list or this lookup throws.
            watch(DictResultViewModel::activeDictionaries, byRef()) { dicts: List<Dictionary> ->
                dict = dicts[position]
            }
            watch({ it }, diffPhraseAndIndex) {
                phrase = it.phrase
                pageSelectedIndex = it.pageSelectedIndex
                updateWebViewHistory()
                // Load lazily: only this page and its direct neighbours
                if(abs(position-it.pageSelectedIndex) <=1 && !isFragmentLoaded){
                    isFragmentLoaded = true
                    loadData(it.phrase)
                }
            }
    }
    private val binding
    get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            position = it.getInt("POSITION")
        }
        // getScope expects the scope that DictResultFragment.onCreate opens with getOrCreateScope
        // under the same activity-name-plus-TAG id, so this page must be created after its parent.
        dictResultScope = getKoin().getScope(requireActivity().javaClass.simpleName + DictResultFragment.TAG)
        store = getKoin().get<DictOnlineBindings>{
            parametersOf(
                    this,
                    dictResultScope.get<DictResultFeature>()
            )
        }
    }

    private fun loadData(phrase: String) {
        // An earlier load is not cancelled here; Reload and text lookups clear compositeDisposable
        // first, so an older response cannot replace the newer page.
        compositeDisposable.add(Observable.just(Unit)
            .observeOn(Schedulers.io())
            .flatMapSingle {
                fetchService.fetchDictionaryRx(dict.uriSearch + phrase, dict.label)
            }
            .map {
                // A non-200 reply keeps its code, but its HTML is swapped for the bundled error
                // page with the code filled in; with no context the HTML becomes null.
                if (it.code != 200) it.html =
                        context?.readTextFromAssets("errorPage.html")?.replace("%messageLong%","Error code: ${it.code}")?.replace("%button%","Thử lại")
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setupWebView()
                if (it.code != 200) binding.webView.loadDataWithBaseURL(
                        null,
                        it.html,
                        "text/html",
                        "utf-8",
                        it.loadedUrl

                )
                else binding.webView.loadOnlineDict(it)
            })
    }

    override fun accept(model: DictResultViewModel) {
        watcher(model)
    }

    private fun setupWebView() {
        binding.webView.let {
            it.setup(requireContext(), this, false)
        }
    }

    /**
     * Called by the WebView client with a page URL; returns fetched HTML only for the dictionary's
     * own host or Collins, otherwise null.
     */
    override fun onFetchHtml(loadingUrl: String): String? {
        val domain = loadingUrl.getBaseUrl()
        // The rewrites work on a copy: for Ozdic, a path not already under collocation-dictionary/
        // is moved under it; for Glosbe with phrase cat, a ?page=2 query on the site root becomes
        // en/vi/cat/?page=2.
        var url = loadingUrl
        var html: String? = null
        //special cases handle for each
        if (dict.label == "Ozdic" &&
                !url.startsWith("http://www.ozdic.com/collocation-dictionary/")
        ) url = url.replace(
                "http://www.ozdic.com/",
                "http://www.ozdic.com/collocation-dictionary/"
        )
        //Glosbe paging needs the phrase in the path
        if (dict.label == "Glosbe") url =
                url.replace("glosbe.com/?page=", "glosbe.com/en/vi/$phrase/?page=")
        //Only fetch pages of the dictionary's own site or Collins
        if (domain != null) {
            // The host is taken from the URL before any rewriting.
            if (domain == dict.uriSearch.getBaseUrl() || domain.contains("collinsdictionary.com")) {
                // post queues the progress update on the UI thread, and the ?. skips it once the
                // view is gone.
                _binding?.root?.post {
                    onPageStarted()
                }
                html = fetchService.fetchDictionary(url, dict.label)?.html
            }
        }
        return html
    }

    override fun onFetchResource(query: String): ByteArray? {
        val domain = dict.uriSearch.getBaseUrl()
        return fetchService.fetchBinary("$domain/$query")
    }

    override fun onPageFinished() {
        pageLoaded = true
        if(_binding != null) binding.progressBar.visibility = View.GONE
    }

    override fun onPageStarted() {
        pageLoaded = false
        if(_binding != null) binding.progressBar.visibility = View.VISIBLE
    }

    override fun updateWebViewHistory() {
        if(position == pageSelectedIndex && _binding!=null)
            onNext(DictResultUiEvent.UpdateWebViewHistory(binding.webView.canGoBack(), binding.webView.canGoForward()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewActionEvent(event: WebViewActionEvent) {
        // EventBus delivers each event to every registered page; pages without a view return, and
        // only the page at the selected index acts.
        if(_binding==null) return
        if(position == pageSelectedIndex){
            when (event) {
                WebViewActionEvent.GoBack -> binding.webView.goBack()
                WebViewActionEvent.GoForward -> binding.webView.goForward()
                WebViewActionEvent.GoTop -> binding.webView.goTop()
                WebViewActionEvent.Reload -> {
                    // Disposing the pending load first keeps an older response from replacing the
                    // reloaded page.
                    compositeDisposable.clear()
                    loadData(phrase)
                }
                else -> {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionMode(event: ActionModeEvent) {
        if(_binding==null) return
        if(position == pageSelectedIndex){
            when (event.type) {
                ActionModeType.LOOK_UP -> binding.webView.evaluateJavascript("Selection.getRangeSelection()", null)
                ActionModeType.COPY -> binding.webView.evaluateJavascript("Selection.copyText()", null)
                else -> {}
            }
        }
    }
    override fun onMessage(message:String){
        val data: Map<String, String> = message.toMap()
        when (data["type"].orEmpty()) {
            "COPY_TEXT" -> {
                context?.let { context ->
                    data["text"].let {
                        if (it != null) {
                            context.copyToClipboard(it)
                        }
                    }
                }
            }
            "LOOK_UP_TEXT_RANGE" -> {
                // Looks the selected text up in this same dictionary page; the phrase field is not
                // changed, so a later Reload loads the original phrase again.
                data["phrase"]?.let { phrase ->
                    compositeDisposable.clear()
                    loadData(phrase)
                }
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding here starts view models flowing into accept, and with them the first lazy load.
        store.setup(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Order matters: pending loads are disposed before the WebView is destroyed, and the
        // WebView is reached through binding before _binding is nulled, after which the getter
        // would throw.
        compositeDisposable.clear()
        binding.webView.destroy()
        EventBus.getDefault().unregister(this)
        isFragmentLoaded = false
        // Clearing the watcher forgets the last model, so the next view's first model fires every
        // watch again and can load again.
        watcher.clear()
        _binding = null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDictOnlineBinding.inflate(inflater,container,false)
        return binding.root
    }
    companion object {
        @JvmStatic
        fun newInstance(position: Int): DictOnlineFragment {
            return DictOnlineFragment().apply {
                arguments = Bundle().apply {
                    putInt("POSITION", position)
                }
            }
        }
    }
}
