/*
 * Shows a machine translation of the looked-up phrase on one pager page. The fragment reads its
 * page position from arguments and gets bindings from the root Koin scope, wired to the
 * DictResultFeature in the scope its parent opened. The first model in accept whose selected page
 * lies within one page of its own starts one translation request on the IO scheduler, and its text
 * or an error message is shown on the main thread. Destroying the view cancels the request and
 * allows a fresh translation for the next view.
 */
package com.example.daoan.clickandsee.ui.dict_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.daoan.clickandsee.databinding.FragmentGoogleTranslationBinding
import com.example.daoan.clickandsee.services.GoogleTranslateService
import com.example.daoan.clickandsee.stores.dict_result.DictResultFeature
import com.example.daoan.clickandsee.stores.dict_result.DictResultViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

private const val POSITION = "POSITION"

class GoogleTranslationFragment : Fragment(), Consumer<DictResultViewModel> {

    // ViewBinding
    private val binding get() = _binding!!
    private lateinit var store: GoogleTranslationBindings
    private lateinit var dictResultScope: Scope
    private var _binding: FragmentGoogleTranslationBinding? = null
    private val googleTranslateService: GoogleTranslateService by inject()

    private var rendered: Boolean = false

    // Current position
    private var position: Int = -1

    private val compositeDisposable = CompositeDisposable()

    override fun accept(model: DictResultViewModel) {
        // Translate at most once per view and ignore later models.
        if (rendered) return
        // With position 4, a selected index of 3 or 5 passes (distance 1) while 6 returns early,
        // so far-off pages wait for a later model.
        if (abs(model.pageSelectedIndex - position) > 1) return
        rendered = true
        compositeDisposable.add(
            googleTranslateService
                .translate(model.phrase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.translation.setText(it)
                }, {
                    binding.translation.setText("Kết nối bị lỗi!")
                })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        store.setup(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(POSITION)
        }
        // getScope needs the scope DictResultFragment.onCreate opened with getOrCreateScope under
        // this same activity-name-plus-TAG id, so the parent must be created first.
        dictResultScope = getKoin().getScope(requireActivity()::class.java.simpleName + DictResultFragment.TAG)
        store = getKoin().scopeRegistry.rootScope.get<GoogleTranslationBindings> { parametersOf(this, dictResultScope.get<DictResultFeature>()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        // Resetting the flag lets the next view, which has a new binding, translate again.
        rendered = false
        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(position: Int) =
            GoogleTranslationFragment().apply {
                arguments = Bundle().apply {
                    putInt(POSITION, position)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGoogleTranslationBinding.inflate(inflater, container, false)
        return binding.root
    }


}
