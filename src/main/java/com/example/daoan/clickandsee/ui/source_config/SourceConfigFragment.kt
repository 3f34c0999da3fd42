/*
 * Shows a dialog where the user picks news categories, then saves them through the news filter
 * feature. The bindings are connected in onCreate, and the views are built later. The adapter's
 * selection streams drive the Continue button's state, and a tap on it emits a Save event. The
 * feature's next view model closes the dialog. Subscriptions share one CompositeDisposable, which
 * is cleared along with the view.
 */
package com.example.daoan.clickandsee.ui.source_config

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.ObservableSourceFragmentDialog
import com.example.daoan.clickandsee.databinding.FragmentSourceConfigBinding
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterFeature
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterUiEvent
import com.example.daoan.clickandsee.stores.news_filter.NewsFilterViewModel
import com.example.daoan.clickandsee.ui.source_config.adapter.SourceConfigAdapter
import com.example.daoan.htmltextview.htmlspanner.HtmlSpanner
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit

class SourceConfigFragment : ObservableSourceFragmentDialog<NewsFilterUiEvent>(), Consumer<NewsFilterViewModel> {
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val newsFilterFeature: NewsFilterFeature by inject()
    /**
     * This fragment is passed as the Koin parameter when the bindings are resolved.
     */
    private val store: SourceConfigBindings by inject { parametersOf(this) }
    private val sharedPrefService: SharedPrefService by inject()
    private lateinit var adapter: SourceConfigAdapter

    private val compositeDisposable = CompositeDisposable()

    /**
     * Treats every view model alike without reading its content. While a view exists, it writes
     * "0" to the init flag and dismisses the dialog. Emissions with no view are ignored.
     */
    override fun accept(model: NewsFilterViewModel) {
        if (_binding != null) {
            sharedPrefService["SOURCE_CONFIG_INIT"] = "0"
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bindings start before any view exists, which is why accept checks _binding.
        store.setup(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTermLink()
        setUpContinueBtn()
        setUpRecyclerView()
    }

    private fun setUpContinueBtn() {
        // throttleFirst keeps the first tap and drops the others within 500 ms. Each kept tap then
        // takes just one emission of the adapter's selected categories.
        compositeDisposable.add(binding.continueButton.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .flatMap { adapter.categorySelectedEvent.take(1) }
            .subscribe {
                // copy keeps every other filter field and replaces only the categories. onNext
                // sends the Save event through the bindings to the feature.
                val state = (newsFilterFeature.filter).copy(categories = it)
                onNext(NewsFilterUiEvent.Save(state))
            })
    }

    private fun setUpTermLink() {
        // Renders the consent sentence as HTML in the view's current text colour and size, so both
        // links become spans.
        binding.term.text = HtmlSpanner(binding.term.currentTextColor,
            binding.term.textSize).fromHtml("<html>" +
            "Bằng cách tiếp tục bạn đã chấp nhận <a href=\"https://newsapp.example/about/terms_and_conditions.html\"><strong>điều khoản sử dụng</strong></a>" +
            " và <a href=\"https://newsapp.example/about/privacy_policy.html\" ><strong>chính sách bảo mật</strong></a>." +
            "</html>")
        // Without LinkMovementMethod, the link spans are drawn but tapping them does nothing.
        binding.term.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setUpRecyclerView() {
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.recyclerView.layoutManager = flexboxLayoutManager

        // Every category starts unselected. The cast throws if the feature's state is not
        // NewsFilterFeature.State.
        adapter = SourceConfigAdapter((newsFilterFeature.state as NewsFilterFeature.State).allCategories
            .map { it to false }.toMutableList())

        binding.recyclerView.adapter = adapter
        // Continue stays disabled until at least 3 categories are selected
        compositeDisposable.add(adapter.numberOfSelectedEvent.subscribe { number ->
            if (number < 3) {
                // For example, with 1 selected the label asks for 2 more, and the button is
                // disabled and grey.
                binding.continueButton.text = "Theo dõi ${3 - number} để tiếp tục"
                binding.continueButton.isEnabled = false
                binding.continueButton.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.greyE))
            } else {
                binding.continueButton.isEnabled = true
                binding.continueButton.text = "Tiếp tục"
                binding.continueButton.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.green))
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears subscriptions before dropping the binding, so no callback touches a released
        // view. clear leaves the container usable when the view is recreated.
        compositeDisposable.clear()
        _binding = null
    }

    private var _binding: FragmentSourceConfigBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSourceConfigBinding.inflate(inflater)
        return binding.root
    }

    override fun setAnimation(): Int? = null

    companion object {
        val TAG: String = SourceConfigFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): SourceConfigFragment {
            return SourceConfigFragment()
        }
    }
}
