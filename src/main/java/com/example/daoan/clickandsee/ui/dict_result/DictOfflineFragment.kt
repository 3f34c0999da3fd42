/*
 * Shows one offline dictionary's result for the current phrase in a web view, as one page among
 * several selected by index. Model states arrive through accept, and the model watcher stores this
 * page's dictionary uuid, the selected page and the phrase, then loads the lookup when this page
 * is within one of the selected page. Lookups run through DictionaryService on the io scheduler
 * and are rendered on the main thread. EventBus copy, look-up and navigation events act only on
 * the selected page, and onNext reports its back/forward state upstream.
 */
package com.example.daoan.clickandsee.ui.dict_result

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.dto.ActionModeEvent
import com.example.daoan.clickandsee.data.dto.ActionModeType
import com.example.daoan.clickandsee.data.dto.WebViewActionEvent
import com.example.daoan.clickandsee.databinding.FragmentDictOfflineBinding
import com.example.daoan.clickandsee.services.DictionaryService
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultUiEvent
import com.example.daoan.clickandsee.stores.dict_result.DictResultViewModel
import com.example.daoan.clickandsee.utils.copyToClipboard
import com.example.daoan.clickandsee.utils.toMap
import com.example.daoan.clickandsee.utils.webview.WebViewClientCallbackListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Bundle key for the page index, written by newInstance and read in onCreate.
 */
private const val POSITION = "POSITION"

class DictOfflineFragment :
  ObservableSourceFragment<DictResultUiEvent>(),
  Consumer<DictResultViewModel>,
  WebViewClientCallbackListener {

  companion object {
    @JvmStatic
    fun newInstance(position: Int) =
      DictOfflineFragment().apply {
        arguments = Bundle().apply {
          putInt(POSITION, position)
        }
      }
  }

  /**
   * Set only between onCreateView and onDestroyView, so callbacks test it before touching views.
   */
  private var _binding: FragmentDictOfflineBinding? = null

  private lateinit var dictResultScope: Scope
  private var isFragmentLoaded = false
  private var pageSelectedIndex: Int = 0
  private lateinit var store: DictOfflineBindings
  private val dictionaryService: DictionaryService by inject()
  /**
   * Dictionary id taken from activeDictionaries at this page's position and passed to each lookup.
   */
  private var uuid = ""
  /**
   * Stays -1 until onCreate reads the argument.
   */
  private var position: Int = -1
  private var phrase = ""
  private val compositeDisposable = CompositeDisposable()

  /**
   * Either change re-runs the load check and the history update, so switching pages alone is
   * enough to trigger them.
   */
  private val diffPhraseAndIndex: (DictResultViewModel, DictResultViewModel) -> Boolean =
    { old, new -> old.phrase != new.phrase || old.pageSelectedIndex != new.pageSelectedIndex }

  private val watcher = modelWatcher<DictResultViewModel> {
    // Reference comparison, so this runs when a new list instance arrives, not when the same list
    // is changed in place.
    watch(DictResultViewModel::activeDictionaries, { old, new -> old !== new }) {
      uuid = it[position].uuid
    }
    watch({ it }, diffPhraseAndIndex) {
      pageSelectedIndex = it.pageSelectedIndex
      // A new phrase clears the flag so the load condition below can fire again.
      if (phrase != it.phrase) isFragmentLoaded = false
      phrase = it.phrase
      updateWebViewHistory()
      // Load once, when this page is the selected one or next to it
      if (abs(position - it.pageSelectedIndex) <= 1 && !isFragmentLoaded) {
        // Set before loading so later page changes never trigger this load again for the same
        // phrase. For example, page 3 loads when the selected page is 2, 3 or 4, then not again
        // from here until the phrase changes or the view is recreated.
        isFragmentLoaded = true
        loadData(phrase)
      }
    }
  }

  private val binding: FragmentDictOfflineBinding
    get() = _binding!!

  /**
   * Observable.just(Unit) with subscribeOn(io) moves the lookup off the main thread. The result
   * configures and fills the web view on the main thread. Errors are only logged, so the view
   * keeps its previous content.
   */
  private fun loadData(phrase: String) {
    compositeDisposable.add(
      Observable.just(Unit)
        .subscribeOn(Schedulers.io())
        .flatMapSingle {
          dictionaryService.rxLookUp(phrase, uuid)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          binding.webView.setup(requireContext(), this)
          binding.webView.loadOfflineDict(it, phrase)
        }, { Log.e("DictOfflineFragment", "Dictionary lookup failed", it) })
    )
  }

  /**
   * Each model goes to the watcher, which runs only the blocks whose diff reports a change.
   */
  override fun accept(model: DictResultViewModel) = watcher(model)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      position = it.getInt(POSITION)
    }
    // The scope id is the activity's simple class name followed by DictResultFragment.TAG, so it
    // resolves the same DictResultFeature as the parent result screen.
    dictResultScope = getKoin().getScope("${requireActivity().javaClass.simpleName}${DictResultFragment.TAG}")
    store = getKoin().scopeRegistry.rootScope.get<DictOfflineBindings> {
      parametersOf(this, dictResultScope.get<DictResultFeature>())
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Bindings are connected once the view exists. The EventBus registration here is undone in
    // onDestroyView.
    store.setup(this)
    EventBus.getDefault().register(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onActionMode(event: ActionModeEvent) {
    // Every page receives the event, and only the selected page with a live view runs the page
    // script.
    if (_binding != null && position == pageSelectedIndex) {
      when (event.type) {
        ActionModeType.COPY -> {
          binding.webView.evaluateJavascript("Selection.copyText()", null)
        }

        ActionModeType.LOOK_UP -> {
          binding.webView.evaluateJavascript("Selection.getRangeSelection()", null)
        }

        else -> {

        }
      }
    }
  }

  /**
   * Messages sent back by the page script are parsed into a map, and its "type" entry chooses the
   * action.
   */
  override fun onMessage(message: String) {
    val map = message.toMap()
    when (map["type"]) {
      "COPY_TEXT" -> {
        map["text"]?.let {
          context?.copyToClipboard(it)
        }
      }

      "LOOK_UP_TEXT_RANGE" -> {
        map["phrase"]?.let {
          // Clearing disposes any pending lookup, so an older result cannot overwrite the newly
          // selected phrase.
          compositeDisposable.clear()
          loadData(it)
        }
      }
    }
  }

  /**
   * Pending lookups are disposed before the web view is destroyed. The watcher is cleared so the
   * next model after the view is recreated is treated as new and loads again.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    compositeDisposable.clear()
    binding.webView.destroy()
    EventBus.getDefault().unregister(this)
    isFragmentLoaded = false
    watcher.clear()
    _binding = null
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onWebViewActionEvent(event: WebViewActionEvent) {
    if (_binding != null && position == pageSelectedIndex) {
      when (event) {
        WebViewActionEvent.GoBack -> binding.webView.goBack()
        WebViewActionEvent.GoForward -> binding.webView.goForward()
        WebViewActionEvent.GoTop -> binding.webView.goTop()
        // Reload uses the stored phrase, not a phrase loaded through LOOK_UP_TEXT_RANGE.
        WebViewActionEvent.Reload -> {
          compositeDisposable.clear()
          loadData(phrase)
        }

        else -> {}
      }
    }
  }

  /**
   * Hides the spinner and shows the finished page. onPageStarted does the reverse.
   */
  override fun onPageFinished() {
    if (_binding != null) {
      binding.progressBar.visibility = View.GONE
      binding.webView.visibility = View.VISIBLE
    }
  }

  override fun onPageStarted() {
    if (_binding != null) {
      binding.webView.visibility = View.INVISIBLE
      binding.progressBar.visibility = View.VISIBLE
    }
  }

  /**
   * Only the selected page reports its history, which keeps the back and forward state from other
   * pages out of the stream.
   */
  override fun updateWebViewHistory() {
    if (position == pageSelectedIndex && _binding != null) onNext(
      DictResultUiEvent.UpdateWebViewHistory(
        binding.webView.canGoBack(), binding.webView.canGoForward()
      )
    )
  }

  /**
   * Lookups and binary data requested from inside the web view. The lookup uses this page's uuid,
   * and binary data uses the uuid passed by the caller.
   */
  override fun onLookUpPhrase(phrase: String) = dictionaryService.lookUp(phrase, uuid)

  override fun onGetBinaryData(key: String, uuid: String): ByteArray? =
    dictionaryService.getBinaryData(key, uuid)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned view.
    _binding = FragmentDictOfflineBinding.inflate(inflater, container, false)
    return binding.root
  }
}
