/*
 * Hosts a word lookup as a bottom-sheet dialog whose pager shows one page per active dictionary,
 * acting as both event source and view model consumer for DictResultBindings. onCreate reads the
 * DictResultInput, opens the Koin scope that owns the DictResultFeature, which child pages later
 * look up by the same id, and builds the bindings; onViewCreated starts them and prepares the
 * coach marks. The first model in accept builds the toolbar, bottom bar, tabs and pager, and later
 * models only refresh button states or rebuild the pager when the dictionary list changes.
 * Bottom-bar buttons reach the selected child page through EventBus, while page changes flow back
 * to the feature as TabTapped events.
 */
package com.example.daoan.clickandsee.ui.dict_result

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.CommunityDictEvent
import com.example.daoan.clickandsee.data.dto.DictResultInput
import com.example.daoan.clickandsee.data.dto.WebViewActionEvent
import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.databinding.FragmentDictResultBinding
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultUiEvent
import com.example.daoan.clickandsee.stores.dict_result.DictResultViewModel
import com.example.daoan.clickandsee.ui.dict_result.adapters.ViewPagerAdapter
import com.example.daoan.clickandsee.ui.dict_store.DictStoreFragment
import com.example.daoan.clickandsee.ui.speech_recognition.SpeechRecognitionFragment
import com.example.daoan.clickandsee.ui.user.LoginFragment
import com.example.daoan.clickandsee.ui.vocabulary.add_edit_vocab.AddEditVocabFragment
import com.example.daoan.clickandsee.utils.markStyle
import com.example.daoan.clickandsee.utils.updateState
import com.example.daoan.clickandsee.utils.bottomsheet.BottomSheetUtils
import com.example.daoan.clickandsee.utils.bottomsheet.ViewPagerBottomSheetBehavior
import com.example.daoan.clickandsee.utils.bottomsheet.ViewPagerBottomSheetDialog
import com.example.daoan.clickandsee.utils.bottomsheet.ViewPagerBottomSheetDialogFragment
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

private const val DICT_RESULT_INPUT = "DICT_RESULT_INPUT"

class DictResultFragment : ViewPagerBottomSheetDialogFragment(),
    ObservableSource<DictResultUiEvent>,
    Consumer<DictResultViewModel> {

    companion object {
        val TAG = DictResultFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(input: DictResultInput): DictResultFragment {
            return DictResultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("DICT_RESULT_INPUT", input)
                }
            }
        }

    }

    // injected
    private val sharedPrefService by inject<SharedPrefService>()
    /**
     * Emits UI events to whatever subscribed in subscribe; being a PublishSubject it keeps
     * nothing, so events sent before the bindings subscribe are lost.
     */
    private val source: PublishSubject<DictResultUiEvent> = PublishSubject.create()
    private lateinit var feature: DictResultFeature

    // scope
    private lateinit var dictResultScope: Scope
    private lateinit var store: DictResultBindings
    private lateinit var input: DictResultInput

    private lateinit var coachMarks: TapTargetSequence

    // rxjava
    private val compositeDisposable = CompositeDisposable()

    /**
     * Becomes true once the first view model has built the toolbar, bottom bar, tabs and pager.
     */
    private var rendered: Boolean = false
    // listener
    private var appBarListener: AppBarLayout.OnOffsetChangedListener? = null
    private var viewPagerListener: ViewPager.OnPageChangeListener? = null

    /**
     * Updated by the app bar offset listener and read by showHideBottomBar, which keeps the bottom
     * bar hidden while the app bar is collapsed.
     */
    private var isAppBarCollapsed: Boolean = false
    /**
     * The list the pager was last built from; accept compares new lists against it by equality to
     * decide whether to rebuild.
     */
    private var activeDictionaries: List<Dictionary> = emptyList()
    private var loggedIn: Boolean = false

    // view binding
    private var _binding: FragmentDictResultBinding? = null
    private val binding get() = _binding!!

    override fun accept(vm: DictResultViewModel) {
        binding.backBtn.updateState(vm.canGoBack)
        binding.forwardBtn.updateState(vm.canGoForward)
        loggedIn = vm.loggedIn

        // This guard stops the listeners, subscriptions and adapter from being added twice by
        // later view models. Only dictionaries switched on, off or reordered in the store opened
        // here set the pages up again.
        if (rendered) {
            if (vm.activeDictionaries != activeDictionaries) {
                setUpViewPager(vm.activeDictionaries)
                // The new pages start at the first one.
                onNext(DictResultUiEvent.TabTapped(0))
            }
            return
        }
        rendered = true

        // mvi components
        setUpAppBar(vm.phrase)
        setUpBottomBar()
        setupTabLayout()
        setUpViewPager(vm.activeDictionaries)
    }

    private fun onNext(t: DictResultUiEvent) {
        source.onNext(t)
    }

    override fun subscribe(observer: Observer<in DictResultUiEvent>) {
        source.subscribe(observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting the bindings lets view models reach accept, which builds the UI on the first
        // one; the coach marks are built here so they exist before onStart may start them.
        store.setup(this)
        setUpCoachMarks()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The feature is disposed and the scope closed only when the fragment itself is destroyed,
        // not with its view, so a recreated view reuses both.
        feature.dispose()
        dictResultScope.close()
    }

    override fun onStart() {
        super.onStart()

        // check sp
        if (sharedPrefService["DICT_RESULT_GUIDE"] == null) {
            // The guide runs once: the first start finds no stored value, saves one and plays the
            // coach marks, and later starts skip it.
            sharedPrefService["DICT_RESULT_GUIDE"] = "0"
            coachMarks.start()
        }

        // eventbus
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun setUpCoachMarks() {
        coachMarks = TapTargetSequence(dialog)
            .targets(
                TapTarget.forView(binding.dictStoreBtn, "Tuỳ chọn kho từ điển.").markStyle(),
                TapTarget.forView(binding.micBtn, "Đánh giá khả năng phát âm từ / cụm từ đang được tra cứu.").markStyle(),
                TapTarget.forView(binding.addBtn, "Thêm từ vựng vào kho để học.").markStyle()
            )
            .listener(object : TapTargetSequence.Listener {
                override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}
                override fun onSequenceFinish() {}
                override fun onSequenceCanceled(lastTarget: TapTarget) {}
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeEvent(event: CommunityDictEvent) {
        // visibility
        binding.backBtn.updateState(event.canGoBack)
        binding.forwardBtn.updateState(event.canGoForward)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()

        // Listeners and the adapter are detached while the binding still exists, because after
        // _binding is null the getter throws.
        appBarListener?.let { binding.appBar.removeOnOffsetChangedListener(it) }
        viewPagerListener?.let { binding.viewPager.removeOnPageChangeListener(it) }

        binding.viewPager.adapter = null
        _binding = null
    }

    private fun setUpBottomBar() {
        binding.apply {
            // The buttons only broadcast; the shown DictOnlineFragment applies each action only if
            // it is the selected page.
            backBtn.setOnClickListener { EventBus.getDefault().post(WebViewActionEvent.GoBack) }
            forwardBtn.setOnClickListener { EventBus.getDefault().post(WebViewActionEvent.GoForward) }
            upwardBtn.setOnClickListener { EventBus.getDefault().post(WebViewActionEvent.GoTop) }
            reloadBtn.setOnClickListener { EventBus.getDefault().post(WebViewActionEvent.Reload) }
        }
    }

    private fun setUpAppBar(title: String) {
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap opens a single dialog.
        compositeDisposable.add(
            binding.dictStoreBtn.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    DictStoreFragment.newInstance().show(childFragmentManager, DictStoreFragment.TAG)
                }
        )

        binding.toolbar.title = title

        appBarListener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Only the exact end offsets change the flag: 0 means fully expanded, minus the
                // bar's height means fully collapsed, and offsets in between keep the last value.
                when (verticalOffset) {
                    0 -> {
                        // Expanded
                        isAppBarCollapsed = false
                    }
                    -appBarLayout.height -> {
                        // Collapsed
                        isAppBarCollapsed = true
                    }
                }
            }
        }
        appBarListener?.let { binding.appBar.addOnOffsetChangedListener(it) }

        compositeDisposable.add(
            binding.addBtn.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // loggedIn comes from the latest view model; logged-out users get the login
                    // dialog instead of the vocabulary editor.
                    if (loggedIn) {
                        AddEditVocabFragment.newInstance(input)
                            .show(childFragmentManager, AddEditVocabFragment.TAG)
                    } else {
                        LoginFragment.newInstance().show(childFragmentManager, LoginFragment.TAG)
                    }
                }
        )

        compositeDisposable.add(
            binding.micBtn.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ ->
                    SpeechRecognitionFragment.newInstance(input.phrase)
                        .show(childFragmentManager, SpeechRecognitionFragment.TAG)
                }
        )
    }

    private fun setupTabLayout() {
        // Tabs take their titles from the pager adapter; both colour arguments are the same, so
        // selected and unselected tab text look alike.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.greyJ),
            ContextCompat.getColor(requireContext(), R.color.greyJ)
        )
    }

    private fun setUpViewPager(activeDictionaries: List<Dictionary>) {
        this.activeDictionaries = activeDictionaries
        // The pages of an earlier list still read their dictionary by position, so they go first.
        viewPagerListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        binding.viewPager.adapter = null
        childFragmentManager.beginTransaction().apply {
            // Tags with this prefix are the ones FragmentPagerAdapter gives its pages; commitNow
            // removes them synchronously, before the new adapter is attached.
            childFragmentManager.fragments.filter { it.tag?.startsWith("android:switcher:") == true }.forEach { remove(it) }
        }.commitNow()
        val adapter = ViewPagerAdapter(childFragmentManager, activeDictionaries)
        binding.viewPager.adapter = adapter
        // Keeps up to 20 pages on each side of the current one attached rather than destroyed when
        // swiping away.
        binding.viewPager.offscreenPageLimit = 20

        viewPagerListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Each selection updates the bottom bar and reports the new index to the feature
                // as a TabTapped event.
                showHideBottomBar(activeDictionaries, position)
                onNext(DictResultUiEvent.TabTapped(position))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

        // The listener is added after the adapter, so the initial page 0 gets no onPageSelected;
        // the bar is set for it here, which needs a non-empty list.
        showHideBottomBar(activeDictionaries, 0)
        viewPagerListener?.let { binding.viewPager.addOnPageChangeListener(it) }
    }

    /**
     * google_translate pages push the bar down by the app bar's height, and other pages bring it
     * back to 0 unless the app bar is collapsed; the translationY checks skip an animation whose
     * target is already reached, so a bar at 0 on a google_translate page slides down only once.
     */
    private fun showHideBottomBar(listActiveDict: List<Dictionary>, position: Int) {
        // hide bottom bar
        if (listActiveDict[position].type == "google_translate" && binding.bottomBar.translationY == 0f) {
            binding.bottomBar.animate().translationY(binding.appBar.height.toFloat())
                .setDuration(200)
        } else if (listActiveDict[position].type != "google_translate" && !isAppBarCollapsed && binding.bottomBar.translationY != 0f) {
            binding.bottomBar.animate().translationY(0f)
                .setDuration(200)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Apply behaviour
        dialog.setOnShowListener { dialogInterface ->
            val behavior: ViewPagerBottomSheetBehavior<*>
            // Smart cast: the dialog must be a ViewPagerBottomSheetDialog or this throws a
            // ClassCastException.
            dialogInterface as ViewPagerBottomSheetDialog

            val bottomSheet = dialogInterface.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                behavior = ViewPagerBottomSheetBehavior.from(bottomSheet)
                BottomSheetUtils.setupViewPager(binding.viewPager, behavior)
                behavior.skipCollapsed = true
                // peek height
                val displayHeight = Resources.getSystem().displayMetrics.heightPixels
                // Example: on a display 2000 px tall the peek height is 2000 px in full-screen
                // mode and 1600 px otherwise.
                if (input.isFullScreen) {
                    behavior.peekHeight = displayHeight
                } else {
                    behavior.peekHeight = (displayHeight * .8).toInt()
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDictResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The input is required and a missing one throws here; the scope below is opened with
        // getOrCreateScope under activity simple name plus TAG, the id child pages pass to
        // getScope, so they must be created after this.
        input = requireArguments().getParcelable("DICT_RESULT_INPUT")!!

        // di
        dictResultScope = getKoin().getOrCreateScope(
            requireActivity().javaClass.simpleName + TAG,
            named(TAG)
        )

        feature = dictResultScope.get {
            parametersOf(input)
        }

        // Bindings come from the root Koin scope, built with this fragment as lifecycle owner and
        // the scoped feature.
        store = getKoin().get {
            parametersOf(this, feature)
        }
    }
}
