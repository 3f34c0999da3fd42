/*
 * Lists downloadable dictionaries and forwards user actions as UI events. Koin supplies a bindings
 * object built with this fragment. onViewCreated builds the recycler adapter before calling setup,
 * so view models arriving through accept find an adapter ready. A download tap goes through the
 * permission dispatcher, which calls download once the storage permission is available, and
 * download emits the event. Cancelling asks for confirmation first.
 */
package com.example.daoan.clickandsee.ui.dict_store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.dto.DownloadableDictionaryDto
import com.example.daoan.clickandsee.databinding.FragmentDownloadableDictionaryBinding
import com.example.daoan.clickandsee.stores.dict_store.DownloadableDictionaryUiEvent
import com.example.daoan.clickandsee.stores.dict_store.DownloadableDictionaryViewModel
import com.example.daoan.clickandsee.ui.dict_store.adapters.DownloadableDictionaryAdapter
import com.example.daoan.clickandsee.ui.dict_store.interfaces.DownloadableDictionaryInterface
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class DownloadableDictionaryFragment : ObservableSourceFragment<DownloadableDictionaryUiEvent>(), DownloadableDictionaryInterface,  Consumer<DownloadableDictionaryViewModel>{

    private lateinit var recyclerAdapter: DownloadableDictionaryAdapter
    private var _binding: FragmentDownloadableDictionaryBinding?= null
    private val binding get()= _binding!!

    private val compositeDisposable = CompositeDisposable()
    /**
     * Resolved lazily on first access in onViewCreated, with this fragment passed as the
     * construction parameter.
     */
    private val store by inject<DownloadableDictionaryBindings>{ parametersOf(this) }
    companion object{
        @JvmStatic
        fun newInstance(): DownloadableDictionaryFragment {
            return DownloadableDictionaryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding= FragmentDownloadableDictionaryBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        store.setup(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes held subscriptions but keeps the container usable for a later view.
        compositeDisposable.clear()
        _binding= null
    }

    /**
     * A null view model or null list leaves the screen unchanged. An empty list shows the
     * description text and is still passed to the adapter, while a non-empty list hides that text.
     */
    override fun accept(t: DownloadableDictionaryViewModel?) {
        if(t!= null){
            val list= t.list
            if(list!= null){
                if(list.isEmpty()){
                    binding.description.visibility= View.VISIBLE
                }else
                    binding.description.visibility = View.GONE
                recyclerAdapter.setData(list)
            }
        }
    }

    override fun onCancelDownload(dict: DownloadableDictionaryDto) {
        // Only the positive button sends the cancel event; the negative button sends nothing.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.description_cancel_download)
            .setPositiveButton(R.string.cancel_download) { _, _ ->
                onNext(DownloadableDictionaryUiEvent.CancelTapped(dict))
            }
            .setNegativeButton(R.string.continue_download, null)
            .create()
            .show()
    }

    override fun onClickDownload(dict: DownloadableDictionaryDto) {
        downloadWithPermissionCheck(dict)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the dispatcher's two-argument extension of the same name, which matches the
        // request code to the pending download.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Called directly when the permission is already held, or later through the pending request's
     * grant.
     */
    fun download(dict: DownloadableDictionaryDto) {
        onNext(DownloadableDictionaryUiEvent.DownloadTapped(dict))
    }

    private fun setUpRecyclerView() {
        val list = arrayListOf<DownloadableDictionaryDto>()
        // Starts with an empty list; real data arrives through accept.
        recyclerAdapter = DownloadableDictionaryAdapter(this, list)
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.apply {
            this.layoutManager= LinearLayoutManager(activity)
            binding.recyclerView.itemAnimator= null
            val dividerItemDecoration = DividerItemDecoration(
                this.context,
                layoutManager.orientation
            )
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
            adapter = recyclerAdapter
        }
    }

}
