/*
 * Shows the dictionary store as a full-screen dialog with two tabs backed by a view pager. The
 * view binding is created in onCreateView, used to wire the toolbar and tabs in onViewCreated, and
 * released in onDestroyView, so binding may only be read between those calls.
 */
package com.example.daoan.clickandsee.ui.dict_store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.FullScreenDialogFragment
import com.example.daoan.clickandsee.databinding.FragmentDictStoreBinding
import com.example.daoan.clickandsee.ui.dict_store.adapters.ViewPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator

class DictStoreFragment : FullScreenDialogFragment() {

    companion object {

        val TAG: String = DictStoreFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): DictStoreFragment {
            return DictStoreFragment()
        }
    }

    private var _binding: FragmentDictStoreBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDictStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        setupTabLayout()
    }

    private fun setupTabLayout() {
        val viewPager = binding.viewPager
        viewPager.adapter = ViewPagerAdapter(this)
        // Swiping is disabled, so pages change only through tab taps. The offscreen limit of 2
        // keeps both tab pages alive.
        viewPager.isUserInputEnabled = false
        viewPager.offscreenPageLimit = 2
        binding.tabLayout.setTabTextColors(
            ContextCompat.getColor(requireActivity(), R.color.greyG),
            ContextCompat.getColor(requireActivity(), R.color.greyJ)
        )
        // Titles are assigned by position, and any position other than 0 or 1 would get no text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = "Khả dụng"
                1 -> tab.text = "Chưa tải"
            }
        }.attach()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
