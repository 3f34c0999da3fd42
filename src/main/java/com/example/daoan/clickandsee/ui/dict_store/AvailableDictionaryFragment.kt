/*
 * Shows the dictionary list and turns user actions into AvailableDictionaryUiEvent values emitted
 * via onNext. The actions are switch toggles, drag reordering and confirmed, permission-checked
 * deletion. Rendered state comes back through accept, which feeds the adapter. onViewCreated must
 * build the adapter before the touch helper and toggle subscription use it, and calls store.setup
 * last. onDestroyView clears subscriptions and the view binding.
 */
package com.example.daoan.clickandsee.ui.dict_store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.ObservableSourceFragment
import com.example.daoan.clickandsee.data.model.Dictionary
import com.example.daoan.clickandsee.databinding.FragmentAvailableDictionaryBinding
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryUiEvent
import com.example.daoan.clickandsee.stores.dict_store.AvailableDictionaryViewModel
import com.example.daoan.clickandsee.ui.dict_store.adapters.AvailableDictionaryAdapter
import com.example.daoan.clickandsee.ui.dict_store.adapters.ItemTouchHeplerCallBack
import com.example.daoan.clickandsee.ui.dict_store.interfaces.AvailableDictionaryInterface

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AvailableDictionaryFragment :
    ObservableSourceFragment<AvailableDictionaryUiEvent>(),
    Consumer<AvailableDictionaryViewModel>,
    AvailableDictionaryInterface {

    /**
     * Throws between onDestroyView and the next onCreateView, while _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentAvailableDictionaryBinding? = null
    private lateinit var itemTouchHelper: ItemTouchHelper

    private lateinit var recyclerAdapter: AvailableDictionaryAdapter
    /**
     * Koin creates the bindings lazily on first access (store.setup), passing this fragment as the
     * parameter.
     */
    private val store: AvailableDictionaryBindings by inject {
        parametersOf(this)
    }
    private val compositeDisposable = CompositeDisposable()

    companion object {
        @JvmStatic
        fun newInstance() = AvailableDictionaryFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the composite reusable when the view is created again.
        compositeDisposable.clear()
        _binding = null
    }

    /**
     * A null model or a null list leaves the current rows unchanged.
     */
    override fun accept(t: AvailableDictionaryViewModel?) {
        t?.list?.let {
            recyclerAdapter.setData(it)
        }
    }

    /**
     * setUpRecyclerView assigns the lateinit adapter, which setUpItemTouchHelper and listen then
     * read. Binding last means the first state finds an adapter ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        setUpItemTouchHelper()
        listen()
        store.setup(this)
    }

    private fun listen() {
        compositeDisposable.add(
            recyclerAdapter.toggleSwitchEvent
                .subscribeOn(Schedulers.io())
                .groupBy { it.first.uuid }
                .flatMap {
                    it.debounce(250, TimeUnit.MILLISECONDS)
                }
                .subscribe {
                    onNext(AvailableDictionaryUiEvent.ToggleSwitchTapped(it.first, it.second))
                }
        )
    }

    private fun setUpRecyclerView() {
        // The adapter starts empty; rows appear with the first accepted view model.
        val dataList = ArrayList<Dictionary>()

        recyclerAdapter = AvailableDictionaryAdapter(this, dataList)
        val activity = this.activity
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager

        // This is just a divider
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.recyclerView.context,
                layoutManager.orientation
            )
        )

        binding.recyclerView.adapter = recyclerAdapter
    }

    private fun setUpItemTouchHelper() {
        // The swipe and drag callback works on the same adapter shown in the list.
        itemTouchHelper = ItemTouchHelper(ItemTouchHeplerCallBack(recyclerAdapter))
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * Runs once the delete permission is granted and sends DeleteTapped for the chosen dictionary.
     */
    fun delete(dictionary: Dictionary) {
        onNext(AvailableDictionaryUiEvent.DeleteTapped(dictionary))
    }

    /**
     * Asks for confirmation first. OK goes through the permission check before delete, and Cancel
     * only closes the dialog.
     */
    override fun onClickDelete(dict: Dictionary) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.description_delete_dict)
            .setPositiveButton(R.string.ok) { _, _ ->
                deleteWithPermissionCheck(dict)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the two-argument overload that completes or drops the pending
        // deletion.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onItemReorder(dictionaryStore: List<Dictionary>) {
        onNext(AvailableDictionaryUiEvent.Reorder(dictionaryStore))
    }

    override fun onItemDrag(viewHolder: RecyclerView.ViewHolder) {
        // Starts a drag immediately for the given row, for example from a drag handle, without
        // waiting for a long press.
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAvailableDictionaryBinding.inflate(inflater, container, false)
        return binding.root
    }
}
