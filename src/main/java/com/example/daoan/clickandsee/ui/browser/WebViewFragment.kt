/*
 * Shows one browser tab: a WebView with an injected script bundle, plus a grid of start sites that
 * stays visible until a page loads. It reaches the shared BrowserTabManager through the Koin scope
 * of WebBrowserFragment. It acts on that manager's commands only while its own generated id is the
 * selected tab, and reports title, url, favicon, progress and history flags back through
 * updateState. Messages from the page scripts arrive in onMessage and drive dictionary lookups,
 * AMP redirects, reader mode, favicon updates and copying. EventBus action-mode events call into
 * those scripts while the fragment is resumed.
 */
package com.example.daoan.clickandsee.ui.browser

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.ActionModeEvent
import com.example.daoan.clickandsee.data.dto.ActionModeType
import com.example.daoan.clickandsee.databinding.FragmentWebViewBinding
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.services.StaticFileService
import com.example.daoan.clickandsee.ui.browser.adapters.BrowserHomeAdapter
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment
import com.example.daoan.clickandsee.utils.copyToClipboard
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.toMap
import com.example.daoan.clickandsee.utils.helpers.CustomTypefaceSpan
import com.example.daoan.clickandsee.utils.webview.WebChromeClientCallbackListener
import com.example.daoan.clickandsee.utils.webview.WebViewClientCallbackListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.scope.Scope

private const val START_URL = "START_URL"

class WebViewFragment : Fragment(), WebViewClientCallbackListener, WebChromeClientCallbackListener {
    /**
     * Resolved when the fragment is constructed, so the WebBrowserFragment scope must already
     * exist by then. Every tab therefore gets the same BrowserTabManager.
     */
    private val webBrowserScope: Scope = getKoin().getScope(WebBrowserFragment.TAG)
    private val browserTabManager: BrowserTabManager = webBrowserScope.get()
    private val staticFileService: StaticFileService by inject()
    private val linguisticService: LinguisticService by inject()
    private val sharedPrefService: SharedPrefService by inject()
    private lateinit var adapter: BrowserHomeAdapter
    private var startUrl: String? = null
    /**
     * Non-null while an AMP dialog is open. The AMP branch checks it so only one such dialog shows
     * at a time.
     */
    var alertDialog: AlertDialog? = null

    // Tab id; the getter is renamed to avoid clashing with Fragment.getId()
    @get:JvmName("getId_2")
    val id: String = UUID.randomUUID().toString()
    /**
     * Set by onPageStarted and cleared by onPageFinished. onProgressChanged only forwards progress
     * while it is true.
     */
    private var isLoading = false
    private val compositeDisposable = CompositeDisposable()
    /**
     * Only set where this fragment starts a load itself: the start url, the home grid or a loadUrl
     * command. Navigation inside the page leaves it unchanged. Lookups pass it as the page
     * context.
     */
    private var currentUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null for a blank tab, which keeps the home grid showing.
        startUrl = requireArguments().getString("START_URL")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The column count depends on screen width, so the layout manager is rebuilt when the
        // configuration changes.
        binding.home.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), getNumOfCols())
    }

    private fun getNumOfCols(): Int {
        val displayMetrics = requireContext().resources.displayMetrics
        val screenWidthPx = displayMetrics.widthPixels
        // One column per 100 dp of width. For example, assuming dpToPx gives 300 px at 3x density,
        // a 1080 px wide screen gets 1080 / 300 = 3 columns, since integer division rounds down.
        return screenWidthPx / requireContext().dpToPx(100f)
    }

    private fun setUpHomeView() {
        binding.home.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), getNumOfCols())
        adapter = BrowserHomeAdapter(requireContext())
        binding.home.recyclerView.adapter = adapter
        binding.home.recyclerView.isNestedScrollingEnabled = false

        // Tapping a start site swaps the grid for the WebView and loads that site in this tab.
        compositeDisposable.add(adapter.clickEvent.subscribe {
            binding.home.root.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            currentUrl = it
            binding.webView.loadUrl(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpTabManager runs last, so commands only arrive once the grid and WebView are
        // configured.
        setUpHomeView()
        setUpWebView()
        setUpTabManager()
    }

    private fun setUpTabManager() {
        // Every tab fragment subscribes to the same command streams. The filter lets only the
        // selected tab act, so hidden tabs ignore commands.
        compositeDisposable.add(browserTabManager.loadUrlEvent
            .filter { browserTabManager.selectedTabId == id }
            .subscribe {
                binding.home.root.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
                currentUrl = it
                binding.webView.loadUrl(it)
            })
        compositeDisposable.add(browserTabManager.goBackEvent
            .filter { browserTabManager.selectedTabId == id }
            .subscribe {
                binding.webView.goBack()
            })
        compositeDisposable.add(browserTabManager.goForwardEvent
            .filter { browserTabManager.selectedTabId == id }
            .subscribe {
                binding.webView.goForward()
            })
        compositeDisposable.add(browserTabManager.readerModeEvent
            .filter { browserTabManager.selectedTabId == id }
            .subscribe { binding.webView.evaluateJavascript("Readability.getData()", null) })
    }

    private fun setUpWebView() {
        // Joins four scripts loaded by StaticFileService and then calls Favicon.get(). Each key
        // must be present, or the !! throws.
        binding.webView.setJsCode("${staticFileService.content["Selection"]!!}\n${staticFileService.content["Favicon"]!!}\n${staticFileService.content["AMP"]!!}\n${staticFileService.content["Readability"]!!}\nFavicon.get();")
        binding.webView.setup(requireContext(), this, true, true, this)
        // A blank tab hides the WebView and shows the grid. A tab with a start url hides the grid
        // and loads that url.
        if (startUrl == null) {
            binding.webView.visibility = View.GONE
        } else {
            binding.home.root.visibility = View.GONE
            currentUrl = startUrl ?: ""
            binding.webView.loadUrl(startUrl)
        }

        // Returns true only for a link long-press, which consumes the event. Other targets fall
        // through to the WebView's own handling.
        binding.webView.setOnLongClickListener(View.OnLongClickListener {
            val hittestResult = binding.webView.hitTestResult
            var handledLongClickImage = false

            if (hittestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                handledLongClickImage = true
                val handler = Handler()
                val message = handler.obtainMessage()
                // Asks the WebView to fill the message with the focused link's href, which is then
                // read from the message data under url.
                binding.webView.requestFocusNodeHref(message)
                val url = message.data.getString("url")
                val titleText = SpannableString(url)
                // Both spans cover the whole url. With no url the range is 0 to 0.
                titleText.setSpan(
                    CustomTypefaceSpan("roboto", Typeface.DEFAULT),
                    0,
                    url?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                titleText.setSpan(
                    RelativeSizeSpan(0.80f),
                    0,
                    url?.length ?: 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val items: Array<CharSequence> =
                    arrayOf("Mở liên kết trong tab mới", "Sao chép liên kết", "Đóng")

                // Item 0 opens the link in a new tab, which newTab also selects. Item 1 copies the
                // link. Item 2 only closes the dialog.
                MaterialAlertDialogBuilder(requireContext()).setTitle(titleText)
                    .setItems(items) { dialog, which ->
                        when (which) {
                            0 -> {
                                browserTabManager.newTab(url)
                            }

                            1 -> {
                                url?.let { copyToClipboard(requireContext(), it) }
                            }
                        }
                    }.show()
            }
            handledLongClickImage
        })
    }

    //flag from JavaScript
    override fun onMessage(message: String) {
        // The type entry of the parsed message picks the branch. Unknown types are ignored.
        val msgObj = toMap(message)
        when (msgObj["type"]) {
            "LOOK_UP_TEXT" -> {
                // The phrase cast happens before the stream starts and throws if phrase is not a
                // String. The dictionary input is built on the computation scheduler, and the
                // result dialog is shown on the main thread.
                compositeDisposable.add(Observable.just(msgObj["phrase"] as String).observeOn(Schedulers.computation())
                    .map { it ->
                        return@map linguisticService.getDictResultInput(
                            it,
                            msgObj["paragraph"] as String? ?: "",
                            msgObj["type"] == "LOOK_UP_TEXT",
                            currentUrl
                        )
                    }.take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ DictResultFragment.newInstance(it).show(childFragmentManager, DictResultFragment.TAG) }, {
                        // A failed lookup opens no dialog.
                    }))
            }

            "LOOK_UP_TEXT_RANGE" -> {
                // Same lookup as above, except that the third argument compares the type to
                // LOOK_UP_TEXT and so is false here.
                compositeDisposable.add(Observable.just(msgObj["phrase"] as String).observeOn(Schedulers.computation())
                    .map { it ->
                        return@map linguisticService.getDictResultInput(
                            it,
                            msgObj["paragraph"] as String? ?: "",
                            msgObj["type"] == "LOOK_UP_TEXT",
                            currentUrl
                        )
                    }.take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ DictResultFragment.newInstance(it).show(childFragmentManager, DictResultFragment.TAG) }, {
                        // A failed lookup opens no dialog.
                    }))
            }

            "AMP" -> {
                // A dialog is offered only for a valid url, and only while the view exists.
                if (URLUtil.isValidUrl(msgObj["link"] as String?) && _binding != null) {
                    Observable.just(msgObj["link"] as String).take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { alertDialog == null }
                        .subscribe {
                            // The dialog is not cancelable, so the user must press one of the
                            // buttons. Each button clears alertDialog, which allows the next AMP
                            // dialog.
                            alertDialog = MaterialAlertDialogBuilder(requireContext())
                                .setTitle("Trình duyệt")
                                .setMessage("Phát hiện link AMP. Trình duyệt yêu cầu tải link gốc để sử dụng từ điển tích hợp: $it")
                                .setCancelable(false)
                                .setNeutralButton("Cancel") { dialog, which ->
                                    dialog.dismiss()
                                    alertDialog = null
                                }
                                .setPositiveButton("Ok") { dialog, _ ->
                                    binding.webView.stopLoading()
                                    // Stops the AMP page and loads the url from the message in its
                                    // place.
                                    binding.webView.loadUrl(it)
                                    dialog.dismiss()
                                    alertDialog = null
                                }.create()
                            alertDialog?.show()
                        }
                }
            }

            "Readability" -> {
                // Fills the ReadabilityPage template off the main thread, replacing %Title% and
                // %Content% with the message's values. A missing title or content becomes the text
                // null, and a missing template yields null, so nothing loads.
                Observable.just(Unit).observeOn(Schedulers.computation())
                    .map {
                        return@map (staticFileService.content["ReadabilityPage"] as String?)?.replace(
                            "%Title%",
                            msgObj["title"].toString()
                        )?.replace("%Content%", msgObj["content"].toString())
                    }.take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The view may be gone by the time the result arrives.
                        if (_binding == null) return@subscribe
                        if (it != null) binding.webView.loadHTMLString(it)
                    }
            }

            "FaviconURL" -> {
                // Only valid favicon urls reach the tab state.
                if (URLUtil.isValidUrl(msgObj["faviconUrl"] as String?)) {
                    browserTabManager.updateState(id, faviconUrl = msgObj["faviconUrl"] as String?)
                }
            }

            "COPY_TEXT" -> {
                val txt = msgObj["text"] as String?
                if (txt != null) {
                    // context is null once the fragment is detached, and then the copy is skipped.
                    context?.let { copyToClipboard(it, txt) }
                }
            }
        }
    }

    /**
     * Runs on the main thread, and only between onResume and onPause while registered. It calls
     * into the selection script without reading any return value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionMode(event: ActionModeEvent) {
        if (_binding == null) return
        when (event.type) {
            ActionModeType.COPY -> {
                binding.webView.evaluateJavascript("Selection.copyText()", null)
            }

            ActionModeType.LOOK_UP -> {
                binding.webView.evaluateJavascript("Selection.getRangeSelection()", null)
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while the fragment is resumed.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Set between onCreateView and onDestroyView. binding throws outside that window, which is why
     * the callbacks check _binding first.
     */
    private var _binding: FragmentWebViewBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(startUrl: String?) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString("START_URL", startUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the click and command subscriptions before the WebView is destroyed and the
        // binding cleared.
        compositeDisposable.clear()
        binding.webView.destroy()
        _binding = null
    }

    override fun onPageStarted() {
        if (_binding == null) return
        isLoading = true
    }

    override fun onPageFinished() {
        if (_binding == null) return
        isLoading = false
        // Marks the load complete. progress = 100 is set here because onProgressChanged stops
        // forwarding once isLoading is false.
        browserTabManager.updateState(id, progress = 100)
        showDictSearchGuide()
    }

    private fun showDictSearchGuide() {
        // Shown after each finished page until the user presses the action, which stores a value
        // under this key. Any stored value suppresses the guide from then on.
        if (sharedPrefService.get("WEB_BROWSER_DICT_SEARCH_GUIDE") != null) return
        val snackBar = Snackbar.make(binding.root, "Nhấp vào từ hoặc quét chọn để tra từ điển nhanh", Snackbar.LENGTH_LONG)
        // Overrides LENGTH_LONG, so the bar stays until it is dismissed.
        snackBar.setDuration(Snackbar.LENGTH_INDEFINITE)
        val snackBarTextView =
            snackBar.view.findViewById(R.id.snackbar_text) as TextView
        snackBarTextView.setTextSize(18f)
        snackBar.setAction("Ẩn") {
            sharedPrefService.set("WEB_BROWSER_DICT_SEARCH_GUIDE", "0")
            snackBar.dismiss()
        }
        snackBar.show()
    }

    override fun onProgressChanged(progress: Int, url: String) {
        // Progress reported outside a page load is dropped.
        if (_binding != null && isLoading)
            browserTabManager.updateState(
                id,
                progress = progress,
                url = url,
                canGoBack = binding.webView.canGoBack(),
                canGoForward = binding.webView.canGoForward()
            )
    }

    /**
     * Null arguments keep the tab's previous title, url or favicon, because updateState treats
     * null as no change.
     */
    override fun onWebViewStateChanged(title: String?, url: String?, faviconUrl: String?) {
        if (_binding == null) return
        browserTabManager.updateState(
            id,
            faviconUrl = faviconUrl,
            title = title,
            url = url,
            canGoBack = binding.webView.canGoBack(),
            canGoForward = binding.webView.canGoForward()
        )
    }

}
