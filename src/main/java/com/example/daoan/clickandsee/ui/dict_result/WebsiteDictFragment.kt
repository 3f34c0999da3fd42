/*
 * Shows one dictionary website in a WebView, one fragment per page position of the result pager.
 * In onCreate it reads its position and gets its bindings from Koin, passing the DictResultFeature
 * taken from a scope tied to the host activity. Incoming view models go through a model watcher,
 * which loads the page once the selected page is within one of this position, and which tracks the
 * selected index. EventBus navigation and copy events act only on the selected page, and copied
 * text comes back through onMessage.
 */
package com.example.daoan.clickandsee.ui.dict_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.badoo.mvicore.ModelWatcher
import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.dto.ActionModeEvent
import com.example.daoan.clickandsee.data.dto.ActionModeType
import com.example.daoan.clickandsee.data.dto.WebViewActionEvent
import com.example.daoan.clickandsee.databinding.FragmentWebsiteDictBinding
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultUiEvent
import com.example.daoan.clickandsee.stores.dict_result.DictResultViewModel
import com.example.daoan.clickandsee.utils.copyToClipboard
import com.example.daoan.clickandsee.utils.toMap
import com.example.daoan.clickandsee.utils.webview.WebViewClientCallbackListener
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Bundle key that newInstance writes and onCreate reads back.
 */
private const val POSITION = "POSITION"

class WebsiteDictFragment : ObservableSourceFragment<DictResultUiEvent>(),
    Consumer<DictResultViewModel>, WebViewClientCallbackListener {

    private var _binding: FragmentWebsiteDictBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, so callbacks that can arrive outside that
     * window check _binding first.
     */
    private val binding
        get() = checkNotNull(_binding)

    /**
     * Stays -1 if no arguments were set; it is compared with the selected index to decide both
     * rendering and whether events apply here.
     */
    private var position = -1
    /**
     * Makes the WebView load only once per view; onDestroyView resets it so a recreated view loads
     * again.
     */
    private var rendered = false
    private var url = ""
    private var pageLoaded = true
    private var pageSelectedIndex = 0

    private lateinit var dictResultScope: Scope
    private lateinit var store: WebsiteDictBindings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(POSITION)
        }

        // The scope id is the activity's simple class name plus DictResultFragment.TAG; getScope
        // looks up an existing scope and does not create one.
        dictResultScope = getKoin().getScope(requireActivity().javaClass.simpleName + DictResultFragment.TAG)
        store = getKoin().get<WebsiteDictBindings> {
            parametersOf(
                this@WebsiteDictFragment,
                dictResultScope.get<DictResultFeature>()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        store.setup(this)
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        binding.webView.destroy()
        _binding = null
        rendered = false
        // Clearing the watcher drops the last seen model, so the first model after a new view runs
        // every watch block again and rendering can restart.
        watcher.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebsiteDictBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val watcher: ModelWatcher<DictResultViewModel> = modelWatcher {
        watch({ it }) { model ->
            if (rendered) {
                return@watch
            }
            // Only render pages adjacent to the currently selected one
            if (abs(model.pageSelectedIndex - position) > 1) {
                return@watch
            }
            rendered = true
            setupWebView()
            // Indexed by this fragment's position, so position must be within activeDictionaries.
            val dictionary = model.activeDictionaries[position]
            // Plain concatenation of the search prefix and the phrase; no encoding is done here.
            url = dictionary.uriSearch + model.phrase
            loadData()
        }
        // Runs on each change of the selected index, so the newly selected page reports its back
        // and forward state.
        watch(DictResultViewModel::pageSelectedIndex) {
            pageSelectedIndex = it
            updateWebViewHistory()
        }
    }

    override fun accept(model: DictResultViewModel) {
        watcher.invoke(model)
    }

    private fun loadData() {
        if (_binding != null) {
            binding.webView.loadUrl(url)
        }
    }

    private fun setupWebView() {
        binding.webView.setup(requireContext(), this, false)
    }

    override fun onPageFinished() {
        pageLoaded = true
        if (_binding != null) {
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onPageStarted() {
        pageLoaded = false
        if (_binding != null) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    override fun updateWebViewHistory() {
        // Only the selected page emits, so the reported state always belongs to the visible
        // WebView.
        if (position == pageSelectedIndex && _binding != null) {
            onNext(
                DictResultUiEvent.UpdateWebViewHistory(
                    binding.webView.canGoBack(),
                    binding.webView.canGoForward()
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int) =
            WebsiteDictFragment().apply {
                arguments = Bundle().apply {
                    putInt(POSITION, position)
                }
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWebViewActionEvent(event: WebViewActionEvent) {
        // Every page fragment receives these events, and this check makes only the selected one
        // act.
        if (_binding != null && position == pageSelectedIndex) {
            when (event) {
                WebViewActionEvent.GoBack -> binding.webView.goBack()
                WebViewActionEvent.GoForward -> binding.webView.goForward()
                WebViewActionEvent.GoTop -> binding.webView.goTop()
                // Reload loads the stored search URL again rather than the page currently shown.
                WebViewActionEvent.Reload -> loadData()
                else -> {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionMode(event: ActionModeEvent) {
        if (_binding != null && position == pageSelectedIndex) {
            if (event.type == ActionModeType.COPY) {
                // The script's result is ignored, and the copied text is expected back through
                // onMessage.
                binding.webView.evaluateJavascript("Selection.copyText()", null)
            }
        }
    }

    override fun onMessage(message: String) {
        // Only type COPY_TEXT with a text entry is handled; other types are ignored, and nothing
        // is copied when the fragment has no context.
        val map = message.toMap()
        when (map["type"]) {
            "COPY_TEXT" -> map["text"]?.let {
                context?.let { it1 -> it1.copyToClipboard(it) }
            }
        }
    }
}
