/*
 * Shows an article in a WebView inside a full-screen dialog, driven by an MVI feature. The
 * fragment both emits ArticleMainUiEvent through onNext and consumes ArticleMainViewModel. Each
 * model passes through a model watcher, which reloads the page HTML, updates the font buttons in
 * the style menu and updates the loading view. Messages from the page come back through onMessage.
 * Word lookups are lemmatized or reduced to a sentence off the main thread and then open a
 * dictionary dialog. Copy and look-up actions from the selection action mode arrive through
 * EventBus while the fragment is resumed and run JavaScript in the page. Callbacks that arrive
 * after the view is destroyed are ignored.
 */
package com.example.daoan.clickandsee.ui.article_main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.badoo.mvicore.modelWatcher
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.data.dto.ActionModeEvent
import com.example.daoan.clickandsee.data.dto.ActionModeType
import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.data.dto.NewsSearchResult
import com.example.daoan.clickandsee.data.model.LoadingListStatus
import com.example.daoan.clickandsee.databinding.ArticleStyleSettingsMenuBinding
import com.example.daoan.clickandsee.databinding.FragmentArticleMainBinding
import com.example.daoan.clickandsee.services.LinguisticService
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.stores.article_main.ArticleMainUiEvent
import com.example.daoan.clickandsee.stores.article_main.ArticleMainViewModel
import com.example.daoan.clickandsee.stores.article_main.FontTypes
import com.example.daoan.clickandsee.ui.common.interactor.LoadingViewInteractor
import com.example.daoan.clickandsee.ui.common.presenter.LoadingViewPresenter
import com.example.daoan.clickandsee.ui.dict_result.DictResultFragment
import com.example.daoan.clickandsee.utils.copyToClipboard
import com.example.daoan.clickandsee.utils.power_menu.ArticleStyleMenuFactory
import com.example.daoan.clickandsee.utils.toMap
import com.example.daoan.clickandsee.utils.webview.WebViewClientCallbackListener
import com.google.android.material.snackbar.Snackbar
import com.skydoves.powermenu.PowerMenu
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val ARTICLE_ID = "ARTICLE_ID"
private const val NEWS_SEARCH_RESULT = "NEWS_SEARCH_RESULT"

class ArticleMainFragment : ObservableSourceFragmentDialog<ArticleMainUiEvent> (),
                    Consumer<ArticleMainViewModel>,
                    WebViewClientCallbackListener,
                    LoadingViewInteractor{

    /**
     * Built in onCreateView around the style menu binding's root and shown from the font button.
     */
    private lateinit var styleMenu: PowerMenu
    /**
     * 0 means no ID. getLong returns 0 for a missing key, so a fragment made from a search result
     * keeps 0 and loadArticle skips LoadArticle.
     */
    private var articleId: Long = 0
    private var newsSearchResult: NewsSearchResult? = null
    /**
     * Koin gets this fragment as the parameter; setup(this) in onCreate starts the bindings.
     */
    private val store by inject<ArticleMainBindings>{parametersOf(this)}
    private val linguisticService: LinguisticService by inject()
    private val sharedPrefService: SharedPrefService by inject()
    private val disposables = CompositeDisposable()
    /**
     * Lazy, so binding.loadingView is read on first use: the status watcher or onDestroyView. That
     * first use must happen while the view binding is set.
     */
    private val loadingPresenter by inject<LoadingViewPresenter>{parametersOf(binding.loadingView, this)}

    /**
     * Only decides whether to reload. For example, old (Loading, "") to new (Loaded, "<p>") gives
     * true and loads the page, while a new model that is Loaded with the same html gives false, so
     * style-only changes do not reload the page.
     */
    private val loadHtml: (ArticleMainViewModel, ArticleMainViewModel) -> Boolean = {old, new ->
        new.status == LoadingListStatus.Loaded && old.html != new.html
    }

    private val watcher = modelWatcher<ArticleMainViewModel> {
        // The selector returns the whole model, so loadHtml compares full old and new models.
        watch({ it }, loadHtml) {
            binding.webView.loadHTMLString(it.html)
        }
        watch(ArticleMainViewModel::fontType) {
            // The button for the current font is made unclickable and drawn in greyJ, while the
            // other stays clickable in greyF. Serif disables the serif button, and any other value
            // disables the sans-serif button.
            val fontColorLowOpacity = ContextCompat.getColor (requireContext() , R.color.greyJ)
            val fontColor = ContextCompat.getColor (requireContext() , R.color.greyF)
            when (it) {
                FontTypes.Serif -> {
                    styleMenuBinding.serifBtn.isClickable = false
                    styleMenuBinding.serifBtn.setTextColor(fontColorLowOpacity)
                    styleMenuBinding.sansSerifBtn.isClickable = true
                    styleMenuBinding.sansSerifBtn.setTextColor(fontColor)
                }
                else -> {
                    styleMenuBinding.sansSerifBtn.isClickable = false
                    styleMenuBinding.sansSerifBtn.setTextColor(fontColorLowOpacity)
                    styleMenuBinding.serifBtn.isClickable = true
                    styleMenuBinding.serifBtn.setTextColor(fontColor)
                }
            }
        }
        watch(ArticleMainViewModel::status) {
            loadingPresenter.onUpdateView(it)
        }
    }

    private var _binding: FragmentArticleMainBinding? = null
    private val binding get()=_binding!!


    private var _styleMenuBinding: ArticleStyleSettingsMenuBinding? = null
    private val styleMenuBinding get() = _styleMenuBinding!!

    override fun accept(model: ArticleMainViewModel) {
        // Models can still arrive after onDestroyView; they are dropped, because the watcher
        // touches the view bindings.
        if(_binding == null)
            return
        watcher(model)
    }

    override fun onStart() {
        super.onStart()
        // A missing key means the guide was never dismissed. The action stores "0", and any stored
        // value hides the guide from then on.
        val isFirstTimeUse = sharedPrefService["ARTICLE_MAIN_GUIDE"] == null
        if(isFirstTimeUse.not())
            return
        val snackBar = Snackbar
            .make(
                binding.root,
                "Nhấp vào từ hoặc quét chọn để tra từ điển nhanh",
                Snackbar.LENGTH_LONG
            )
        // Overrides LENGTH_LONG, so the snackbar stays until its action is tapped.
        snackBar.duration = Snackbar.LENGTH_INDEFINITE
        val textView = snackBar.view
            .findViewById<TextView>(R.id.snackbar_text)
        textView.textSize = 18f
        snackBar.setAction("Ẩn") {
            sharedPrefService["ARTICLE_MAIN_GUIDE"] = "0"
            snackBar.dismiss()

        }
        snackBar.show()
    }


    companion object {
        val TAG: String = ArticleMainFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(articleId: Long) =
            ArticleMainFragment().apply {
                arguments = Bundle().apply {
                    // The key text matches what onCreate reads.
                    putLong("ARTICLE_ID", articleId)
                }
            }

        @JvmStatic
        fun newInstance(result: NewsSearchResult) =
            ArticleMainFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("NEWS_SEARCH_RESULT", result)
                }
            }
    }

    override fun onTappedRetry() {
        loadArticle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys are read whatever factory was used: a missing long becomes 0 and a missing
        // parcelable becomes null, so only the supplied source is set.
        arguments?.let {
            this.articleId = it.getLong("ARTICLE_ID")
            this.newsSearchResult = it.getParcelable<NewsSearchResult>("NEWS_SEARCH_RESULT")
        }
        // Binds before any view exists; accept drops models until the binding is set.
        store.setup(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this as the callback listener routes page messages to onMessage.
        binding.webView.setup(requireContext(), this, true)
        binding.backBtn.setOnClickListener {
            dismiss()
        }
        binding.fontBtn.setOnClickListener {
            styleMenu.showAsDropDown(it)
        }

        styleMenuBinding.sansSerifBtn.setOnClickListener {
            // Each menu button only emits an event. The feature's next model comes back through
            // accept, and the fontType watcher updates the buttons.
            onNext(ArticleMainUiEvent.SetFontType(FontTypes.SansSerif))
        }
        styleMenuBinding.serifBtn.setOnClickListener {
            onNext(ArticleMainUiEvent.SetFontType(FontTypes.Serif))
        }
        styleMenuBinding.increaseFontSizeBtn.setOnClickListener {
            onNext(ArticleMainUiEvent.IncreaseFontSize)
        }
        styleMenuBinding.decreaseFontSizeBtn.setOnClickListener {
            onNext(ArticleMainUiEvent.DecreaseFontSize)
        }
        styleMenuBinding.increaseLineHeightBtn.setOnClickListener {
            onNext(ArticleMainUiEvent.IncreaseLineHeight)
        }
        styleMenuBinding.decreaseLineHeightBtn.setOnClickListener {
            onNext(ArticleMainUiEvent.DecreaseLineHeight)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and unregistered in onPause, so action mode events are handled
        // only while the fragment is resumed. EventBus rejects a second register of the same
        // subscriber, so the pair has to stay balanced.
        EventBus.getDefault().register(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActionMode(event: ActionModeEvent) {
        if(_binding == null)
            return
        when (event.type) {
            ActionModeType.COPY -> {
                // Calls functions on the page's Selection object; no result callback is used here.
                binding.webView.evaluateJavascript("Selection.copyText()", null)
            }
            ActionModeType.LOOK_UP -> {
                binding.webView.evaluateJavascript("Selection.getRangeSelection()", null)
            }
        }
    }

    override fun onMessage(message: String) {
        // Keys read below: type, phrase, paragraph and text.
        val map = message.toMap()
        when (map["type"]){
            "LOOK_UP_TEXT", "LOOK_UP_TEXT_RANGE" -> {
                disposables.add(Observable.just(map["phrase"])
                    .observeOn(Schedulers.computation())
                    .map {
                        var phrase = it
                        var sentence = map["paragraph"] ?: ""
                        // Without a paragraph, the selected phrase is kept and the sentence stays
                        // "".
                        map["paragraph"]?.let{ paragraph ->
                            if(map["type"] == "LOOK_UP_TEXT") {
                                // For a tap, the NLP result replaces phrase and sentence, and each
                                // falls back to its old value when the result has no such key.
                                val nlpResult = linguisticService.lemmatize(phrase, paragraph)
                                phrase = nlpResult["phrase"] ?: phrase
                                sentence = nlpResult["sentence"] ?: sentence
                            }
                            if(map["type"] == "LOOK_UP_TEXT_RANGE") {
                                // For a range selection, the phrase is kept as selected and only
                                // the sentence is extracted from the paragraph.
                                sentence = linguisticService.getSentence(phrase, paragraph)
                            }
                        }
                        Pair(phrase, sentence)
                    }
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Uses childFragmentManager, so the dictionary dialog belongs to this
                        // dialog's fragment manager.
                        DictResultFragment.newInstance(
                            DictResultInput(
                                false,
                                it.first,
                                it.second
                            )).show(childFragmentManager, DictResultFragment.TAG)
                    }, {
                        // A failed lookup opens no dialog.
                    }))
            }
            "COPY_TEXT" -> {
                map["text"]?.let {
                    context?.copyToClipboard(it)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the first load starts once the web view is set up.
        loadArticle()
    }

    private fun loadArticle() {
        // StartLoad always goes first, then one or both load events. With ID 0 and no search
        // result, only StartLoad is sent. Retry reuses this path.
        onNext(ArticleMainUiEvent.StartLoad)
        if(articleId != 0L) {
            onNext(ArticleMainUiEvent.LoadArticle(articleId))
        }
        newsSearchResult?.let {
            onNext(ArticleMainUiEvent.LoadArticle2(it))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown uses the bindings, so it runs before they are nulled. Clearing the disposables
        // drops pending lookups, so no dictionary dialog opens after the view is gone.
        loadingPresenter.onDestroyView()
        disposables.clear()
        binding.webView.destroy()
        _binding = null
        _styleMenuBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArticleMainBinding.inflate(inflater, container, false)
        // Inflated against the container but not attached, and then handed to PowerMenu as its
        // content view.
        _styleMenuBinding = ArticleStyleSettingsMenuBinding.inflate(inflater, container, false)
        styleMenu = ArticleStyleMenuFactory.create(requireContext(), this, styleMenuBinding.root)
        return binding.root
    }
}
